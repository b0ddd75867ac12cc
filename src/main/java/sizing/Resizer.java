/*
 * Maps one Size2 to another, and implementations may throw any checked exception.
 */
package sizing;

public interface Resizer {
    Size2 apply(Size2 size) throws Exception;
}
