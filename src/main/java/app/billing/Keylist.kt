/*
 * Groups six string lists into one value, carried as PremiumkeyPointsModel's payload; only the
 * last list is typed as a mutable ArrayList.
 */
package app.billing

data class Keylist(
        val monetizingKeyPoints: List<String>,
        val premiumBenefits: List<String>,
        val premiumKeyPoints: List<String>,
        val leaderboardKeyPoints: List<String>,
        val liveLeaderboardKeyPoints: List<String>,
        val valentineLeaderboardKeyPoints:ArrayList<String>
)
