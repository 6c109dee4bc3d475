/*
 * One suspend-lambda class whose kind selects among seven bodies. They decrypt a stored session,
 * log a constraint change, refresh a tree selection, reset an undo manager, show a dialog with the
 * storage_recovery_failed message, return a held Result, or set a ready flag. invoke gets a fresh
 * instance through create, which re-casts target to the type its kind expects, then runs
 * invokeSuspend on that instance. Any throwable from a body, including checked cipher exceptions,
 * passes out through sneakyThrow unchanged.
 */
package unnamed;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.WorkSpec;

import app.plantree.MainActivity;
import app.plantree.R;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

public final class TaskContinuation extends SuspendLambdaBase implements Function2 {
	/**
	 * Kind-specific receiver; its type must match kind, or create and invokeSuspend fail with
	 * ClassCastException.
	 */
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
		// Kinds 0, 4 and 5 return the body's result; the other kinds discard it and return Unit.
		switch (i) {
			case 0:
				return ((TaskContinuation) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
			case 1:
				ConstraintsState constraintState = (ConstraintsState) obj;
				((TaskContinuation) create((Continuation) obj2, constraintState)).invokeSuspend(unit);
				return unit;
			case 2:
				CatalogSnapshot catalogSnapshot = (CatalogSnapshot) obj;
				((TaskContinuation) create((Continuation) obj2, catalogSnapshot)).invokeSuspend(unit);
				return unit;
			case 3:
				String nodeKey = ((NodeKey) obj).nodeId;
				// Kind 3 builds its instance directly with this object's target instead of going
				// through create.
				new TaskContinuation((UndoManager) this.target, (Continuation) obj2, 3).invokeSuspend(unit);
				return unit;
			case 4:
				return ((TaskContinuation) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
			case 5:
				return ((TaskContinuation) create((Continuation) obj2, (Result) obj)).invokeSuspend(unit);
			default:
				ReadyEvent readyEvent = (ReadyEvent) obj;
				((TaskContinuation) create((Continuation) obj2, readyEvent)).invokeSuspend(unit);
				return unit;
		}
	}

	/**
	 * Throws NoSuchElementException from MapsKt.getValue when the key is absent, and fails when
	 * the value is not a JSON primitive.
	 */
	public static final String readString(JsonObject metadata, String str) {
		return JsonElementKt.getJsonPrimitive((JsonElement) MapsKt.getValue(metadata, str)).getContent();
	}

	@Override
	public Continuation create(Continuation continuation, Object obj) {
		int i = this.kind;
		Object target = this.target;
		switch (i) {
			case 0:
				return new TaskContinuation((DeviceSessionStore) target, continuation, 0);
			case 1:
				return new TaskContinuation((WorkSpec) target, continuation, 1);
			case 2:
				return new TaskContinuation((TreeSelection) target, continuation, 2);
			case 3:
				return new TaskContinuation((UndoManager) target, continuation, 3);
			case 4:
				return new TaskContinuation((MainActivity) target, continuation, 4);
			case 5:
				return new TaskContinuation((Result) target, continuation, 5);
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
					// Each body first rethrows a failed resume value before doing any work.
					ResultKt.throwOnFailure(obj);
					DeviceSessionStore store = (DeviceSessionStore) this.target;
					// The whole read, decrypt and parse runs under the store's lock; a missing
					// file makes the result null.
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
								// The 29-byte minimum is 1 version byte, 12 IV bytes and a 16-byte
								// tag, which is the size for an empty plaintext.
								Cipher retractor = Cipher.getInstance("AES/GCM/NoPadding");
								// Mode 2 is Cipher.DECRYPT_MODE; the IV is read from offset 1,
								// with a 128-bit tag.
								retractor.init(2, key, new GCMParameterSpec(128, painted, 1, 12));
								// doFinal fails unless the same associated data was used at
								// encryption time.
								retractor.updateAAD(AesGcmCipher.sessionLabelAad);
								// Ciphertext and tag start at offset 13; for example, a 45-byte
								// file passes 32 bytes in and yields 16 bytes of plaintext.
								packed = retractor.doFinal(painted, 13, painted.length - 13);
								packed.getClass();
							} else {
								String from = "Failed requirement.";
								// A wrong length or version byte is rejected here through
								// ArgumentChecks.
								ArgumentChecks.throwIllegalArgument(from);
								packed = null;
							}
							StoredSession session;
							try {
								Json protector = Json.Default;
								String arrangement = StringUtil.decodeToString(packed);
								protector.getClass();
								JsonObject srcArray = JsonElementKt.getJsonObject(protector.decodeFromString(JsonElement.Companion.serializer(), arrangement));
								// accountId, email, displayName, endpoint, deviceId, deviceName,
								// expiresAt and token are all required; only activeDeviceId may be
								// absent.
								String targetArray = readString(srcArray, "accountId");
								String relayUrl = readString(srcArray, "email");
								String keyPadded = readString(srcArray, "displayName");
								String keyUnpadded = readString(srcArray, "endpoint");
								String rawOpaque = readString(srcArray, "deviceId");
								String remainder = readString(srcArray, "deviceName");
								String str = null;
								// A missing key and a JSON null both leave activeDeviceId null.
								JsonElement javaObjectError = (JsonElement) srcArray.get("activeDeviceId");
								if (javaObjectError != null) {
									if (javaObjectError instanceof JsonNull) {
										javaObjectError = null;
									}
									if (javaObjectError != null) {
										str = JsonElementKt.getJsonPrimitive(javaObjectError).getContent();
									}
								}
								String expiresAt = readString(srcArray, "expiresAt");
								SessionAccount info = new SessionAccount(targetArray, relayUrl, keyPadded, keyUnpadded, rawOpaque, remainder, str, expiresAt);
								RedactedString token = new RedactedString(readString(srcArray, "token"));
								session = new StoredSession(info, token);
							} finally {
								// The plaintext buffer is zeroed whether parsing succeeds or
								// throws.
								Arrays.fill(packed, 0, packed.length, (byte) 0);
							}
							result = session;
						}
					}
					return result;
				case 1:
					ResultKt.throwOnFailure(obj);
					String TAG2 = Logger.tagWithPrefix("ConstraintTrkngWrkr");
					WorkSpec constraintTrackingWorker = (WorkSpec) this.target;
					Logger.get().debug(TAG2, "Constraints changed for " + constraintTrackingWorker);
					return Unit.INSTANCE;
				case 2:
					ResultKt.throwOnFailure(obj);
					TreeSelection selection = (TreeSelection) this.target;
					// The refresh runs under the selection's lock.
					synchronized (selection.lock) {
						selection.refresh();
					}
					return Unit.INSTANCE;
				case 3:
					ResultKt.throwOnFailure(obj);
					UndoManager undoManager = (UndoManager) this.target;
					// Clears the journal, stops running, cancels the release commands, then
					// publishes false to _canUndo.
					undoManager.journal.clear();
					undoManager.running = false;
					undoManager.getReleaseCommands().cancel(null);
					MutableStateFlow tokenIterator = undoManager._canUndo;
					Boolean bool = Boolean.FALSE;
					tokenIterator.getClass();
					tokenIterator.setValue(bool);
					return Unit.INSTANCE;
				case 4:
					ResultKt.throwOnFailure(obj);
					MainActivity activity2 = (MainActivity) this.target;
					AlertDialog.Builder dialog = new AlertDialog.Builder(activity2);
					dialog.setMessage(R.string.storage_recovery_failed);
					DialogListener ui = new DialogListener(activity2, 0);
					// The button listener is a DialogListener built with kind 0 for the activity.
					dialog.setPositiveButton(17039370, ui);
					Dialog created = dialog.create();
					created.show();
					// Returns the dialog after showing it.
					return created;
				case 5:
					ResultKt.throwOnFailure(obj);
					// Hands back the Result held as target, unchanged.
					return (Result) this.target;
				default:
					ResultKt.throwOnFailure(obj);
					((MutableStateFlow) ((StateHolder) ((ReadySignal) this.target).stateHolder).flow).setValue(Boolean.TRUE);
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
