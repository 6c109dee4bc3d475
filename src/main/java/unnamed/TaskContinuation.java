package unnamed;

import android.app.Dialog;

import app.plantree.MainActivity;
import app.plantree.R;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * One suspend-lambda class serving seven bodies chosen by kind; the type of target depends on
 * kind.
 */
public final class TaskContinuation extends SuspendLambda implements Function2 {
	public final Object target;
	public final int kind;

	public TaskContinuation(Object target, Continuation completion, int kind) {
		super(2, completion);
		this.kind = kind;
		switch (kind) {
			default:
				this.target = target;
				break;
		}
	}

	@Override
	public Object invoke(Object obj, Object obj2) {
		int i = this.kind;
		Unit unit = Unit.INSTANCE;
		// Each kind runs a fresh continuation; kinds 1, 2, 3 and the default discard its result
		// and return Unit.
		switch (i) {
			case 0:
				return ((TaskContinuation) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
			case 1:
				ConstraintState constraintState = (ConstraintState) obj;
				((TaskContinuation) create((Continuation) obj2, constraintState)).invokeSuspend(unit);
				return unit;
			case 2:
				CatalogSnapshot catalogSnapshot = (CatalogSnapshot) obj;
				((TaskContinuation) create((Continuation) obj2, catalogSnapshot)).invokeSuspend(unit);
				return unit;
			case 3:
				String nodeKey = ((NodeKey) obj).value;
				new TaskContinuation((UndoManager) this.target, (Continuation) obj2, 3).invokeSuspend(unit);
				return unit;
			case 4:
				return ((TaskContinuation) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
			case 5:
				return ((TaskContinuation) create((Continuation) obj2, (ResultBox) obj)).invokeSuspend(unit);
			default:
				ReadyEvent readyEvent = (ReadyEvent) obj;
				((TaskContinuation) create((Continuation) obj2, readyEvent)).invokeSuspend(unit);
				return unit;
		}
	}

	/**
	 * Reads a required key as a primitive's text; a missing key or a non-primitive value throws.
	 */
	public static final String readString(Metadata metadata, String str) {
		return JsonElements.asPrimitive((Content) MapAccess.require(metadata, str)).getContent();
	}

	@Override
	public Continuation create(Continuation continuation, Object obj) {
		// obj is ignored; the copy keeps the same target and kind.
		int i = this.kind;
		Object target = this.target;
		switch (i) {
			case 0:
				return new TaskContinuation((DeviceSessionStore) target, continuation, 0);
			case 1:
				return new TaskContinuation((TrackedWork) target, continuation, 1);
			case 2:
				return new TaskContinuation((TreeSelection) target, continuation, 2);
			case 3:
				return new TaskContinuation((UndoManager) target, continuation, 3);
			case 4:
				return new TaskContinuation((MainActivity) target, continuation, 4);
			case 5:
				return new TaskContinuation((ResultBox) target, continuation, 5);
			default:
				return new TaskContinuation((ReadySignal) target, continuation, 6);
		}
	}

	@Override
	public Object invokeSuspend(Object obj) {
		try {
			int TAG = this.kind;
			Object result = null;
			switch (TAG) {
				case 0:
					KotlinUtil.throwOnFailure(obj);
					DeviceSessionStore store = (DeviceSessionStore) this.target;
					// Holding store.lock serialises the read with other code locking it; null is
					// returned when no file exists.
					synchronized (store.lock) {
						if (store.sessionFile.getBaseFile().exists()) {
							byte[] painted = store.sessionFile.readFully();
							byte[] aad = AesGcmCipher.sessionLabelAad;
							painted.getClass();
							Object value = store.sessionState.getValue();
							value.getClass();
							SecretKey key = (SecretKey) value;
							int opaque = painted.length;
							byte[] packed;
							// layout: version byte 1, 12-byte IV, then ciphertext with tag
							if (29 <= opaque && opaque < 32769 && painted[0] == 1) {
								Cipher retractor = Cipher.getInstance("AES/GCM/NoPadding");
								// Mode 2 is decrypt, with a 128-bit tag and the IV taken from
								// bytes 1 to 12.
								retractor.init(2, key, new GCMParameterSpec(128, painted, 1, 12));
								// The AAD must match the one used to encrypt, or doFinal throws.
								retractor.updateAAD(AesGcmCipher.sessionLabelAad);
								// Decrypts from offset 13 (1 + 12) to the end, tag included.
								packed = retractor.doFinal(painted, 13, painted.length - 13);
								packed.getClass();
							} else {
								// Wrong size or version fails before any decryption.
								String from = "Failed requirement.";
								CoroutineGuard.throwRequirementFailed(from);
								packed = null;
							}
							StoredSession session;
							try {
								JsonFormat protector = JsonFormat.DEFAULT;
								String arrangement = StringUtil.decodeToString(packed);
								protector.getClass();
								Metadata srcArray = JsonElements.asObject((Content) protector.decodeFromString(JsonElementSerializer.INSTANCE, arrangement));
								String targetArray = readString(srcArray, "accountId");
								String relayUrl = readString(srcArray, "email");
								String keyPadded = readString(srcArray, "displayName");
								String keyUnpadded = readString(srcArray, "endpoint");
								String rawOpaque = readString(srcArray, "deviceId");
								String remainder = readString(srcArray, "deviceName");
								String str = null;
								// activeDeviceId is optional: absent and JSON null both give null.
								Content javaObjectError = (Content) srcArray.get("activeDeviceId");
								if (javaObjectError != null) {
									if (javaObjectError instanceof JsonNull) {
										javaObjectError = null;
									}
									if (javaObjectError != null) {
										str = JsonElements.asPrimitive(javaObjectError).getContent();
									}
								}
								String expiresAt = readString(srcArray, "expiresAt");
								SessionAccount info = new SessionAccount(targetArray, relayUrl, keyPadded, keyUnpadded, rawOpaque, remainder, str, expiresAt);
								RedactedString token = new RedactedString(readString(srcArray, "token"));
								session = new StoredSession(info, token);
							} finally {
								Arrays.fill(packed, 0, packed.length, (byte) 0);
							}
							result = session;
						}
					}
					return result;
				case 1:
					KotlinUtil.throwOnFailure(obj);
					String TAG2 = ConstraintTrackingWorkerHelper.TAG;
					TrackedWork constraintTrackingWorker = (TrackedWork) this.target;
					WorkLogger.get().debug(TAG2, "Constraints changed for " + constraintTrackingWorker);
					return Unit.INSTANCE;
				case 2:
					KotlinUtil.throwOnFailure(obj);
					TreeSelection selection = (TreeSelection) this.target;
					synchronized (selection.lock) {
						selection.refresh();
					}
					return Unit.INSTANCE;
				case 3:
					KotlinUtil.throwOnFailure(obj);
					UndoManager undoManager = (UndoManager) this.target;
					// Resets undo: clears the journal, stops running, cancels pending work, then
					// publishes canUndo as false.
					undoManager.journal.clear();
					undoManager.running = false;
					undoManager.pending.cancel(null);
					StateFlowImpl tokenIterator = undoManager.canUndo;
					Boolean bool = Boolean.FALSE;
					tokenIterator.getClass();
					tokenIterator.updateState(null, bool);
					return Unit.INSTANCE;
				case 4:
					KotlinUtil.throwOnFailure(obj);
					MainActivity activity2 = (MainActivity) this.target;
					AlertBuilder dialog = new AlertBuilder(activity2);
					AlertParams bar = (AlertParams) dialog.params;
					bar.message = bar.context.getText(R.string.storage_recovery_failed);
					// The dialog shows the recovery-failed message with one positive button.
					RecoveryDialogListener ui = new RecoveryDialogListener(activity2, 0);
					bar.positiveText = bar.context.getText(17039370);
					bar.positiveListener = ui;
					Dialog created = dialog.create();
					created.show();
					// Returns the dialog after it is shown.
					return created;
				case 5:
					KotlinUtil.throwOnFailure(obj);
					return (ResultBox) this.target;
				default:
					KotlinUtil.throwOnFailure(obj);
					((StateFlowImpl) ((StateHolder) ((ReadySignal) this.target).stateHolder).flow).updateState(null, Boolean.TRUE);
					return Unit.INSTANCE;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// rethrows checked cipher exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
