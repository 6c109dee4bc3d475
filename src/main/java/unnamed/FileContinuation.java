/*
 * Carries the state of a suspended restoreBackup call: the last resumed result plus input and
 * output files and their states.
 */
package unnamed;

import java.io.File;

public final class FileContinuation extends Continuation2 {
	public Object result;
	public int label;
	public final BackupRestorer owner;
	public int bitField;
	public InputState inputState;
	public File inputFile;
	public OutputState outputState;
	public File outputFile;

	public FileContinuation(BackupRestorer restorer, Continuation2 completion) {
		super(completion);
		this.owner = restorer;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the top bit of label before re-entering restoreBackup with this object, whose
		// result field now holds obj.
		this.label |= Integer.MIN_VALUE;
		return this.owner.restoreBackup(null, this);
	}
}
