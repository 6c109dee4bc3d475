/*
 * Stage result that records a failure as a stage and a code string, with value equality and a
 * "Failed(stage=..., code=...)" text form.
 */
package unnamed;

public final class FailedResult implements StageResult {
	public final String stage;
	public final String code;

	public FailedResult(String str, String str2) {
		// Only the code is null-checked here.
		str2.getClass();
		this.stage = str;
		this.code = str2;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FailedResult)) {
			return false;
		}
		FailedResult failedResult = (FailedResult) obj;
		return this.stage.equals(failedResult.stage) && ObjectsUtil.areEqual(this.code, failedResult.code);
	}

	@Override
	public int hashCode() {
		int code = this.stage.hashCode();
		// For example, a stage hash s and a code hash c give s*31 + c.
		return this.code.hashCode() + (code * 31);
	}

	@Override
	public String toString() {
		String str = this.stage;
		String str2 = this.code;
		return MergeModeHelper.concat("Failed(stage=", str, ", code=", str2, ")");
	}
}
