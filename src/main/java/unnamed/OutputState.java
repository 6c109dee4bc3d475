package unnamed;

/** A value that a suspended restore (FileContinuation) keeps between its steps; no member of it is read. */
public final class OutputState {
}
