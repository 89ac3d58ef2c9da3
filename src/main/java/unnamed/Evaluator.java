package unnamed;

/**
 * Computes a ViewModel's result: a count against its total, as "count/total".
 */
final class Evaluator {
    private Evaluator() {
    }

    static String evaluate(int total, int count) {
        // Count comes first: evaluate(10, 3) gives "3/10".
        return count + "/" + total;
    }
}
