package unnamed;

/**
 * Extra data of a string event; the toolkit's own string events carry none.
 */
final class EventArgs {
}
