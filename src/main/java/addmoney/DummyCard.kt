/*
 * Holds one payment-method label, printed by toString under a feedDummyCard prefix.
 */
package addmoney

data class DummyCard(
    var card: String
) {
    override fun toString(): String = "feedDummyCard(card=$card)"
}
