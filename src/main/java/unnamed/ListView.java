package unnamed;

/**
 * A list whose rows a Checkable renders.
 */
interface ListView {
}
