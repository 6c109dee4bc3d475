/*
 * Runs one of three suspendable jobs, chosen by kind: it downloads a Drive file's content into a
 * local file, uploads a local zip to the Drive app data folder as a multipart request, or reads a
 * single hierarchy row from SQLite. C builds a fresh instance through e, bound to the caller's
 * continuation, and runs p on it. Kinds 0 and 1 return the shared unit value g55.a, while kind 2
 * returns the matching RoomHierarchyEntity or null. Kind 2 gets its SQLiteConnection only when e
 * copies the scope value into target, so p must run on a copy made by e.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.plantree.hierarchy.RoomHierarchyEntity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DriveFileTransferCoroutine extends vo4 implements mm1 {
	/** 0 downloads a Drive file, 1 uploads a file to the app data folder, 2 looks up a hierarchy row. */
	public final int kind;
	/**
	 * Holds the MigrationSession for kinds 0 and 1, and for kind 2 the SQLiteConnection once e has
	 * assigned it.
	 */
	public Object target;
	/**
	 * Kind 0: the Drive file id; kind 1: the third argument to openConnection; kind 2: the
	 * planTreeId to match.
	 */
	public final String firstArg;
	/**
	 * Kind 0: the third argument to openConnection; kind 1: the uploaded file's name; kind 2: the
	 * lexorank to match.
	 */
	public final String secondArg;
	public final Object thirdArg;

	public DriveFileTransferCoroutine(MigrationSession migrationSession, String first, String second, File file, Continuation continuation, int kind) {
		super(2, continuation);
		this.kind = kind;
		this.target = migrationSession;
		this.firstArg = first;
		this.secondArg = second;
		this.thirdArg = file;
	}

	/**
	 * Always builds kind 2, and target stays null until e sets the connection.
	 */
	public DriveFileTransferCoroutine(String planTreeId, String lexorank, String parent, Continuation continuation) {
		super(2, continuation);
		this.kind = 2;
		this.firstArg = planTreeId;
		this.secondArg = lexorank;
		this.thirdArg = parent;
	}

	@Override
	public final Object C(Object scope, Object continuation) {
		// Kinds 0 and 1 discard p's result and return unit, while kind 2 passes the entity or null
		// through to the caller.
		int kind = this.kind;
		Object unit = g55.a;
		switch (kind) {
			case 0:
				((DriveFileTransferCoroutine) e((Continuation) continuation, (CoroutineScope) scope)).p(unit);
				return unit;
			case 1:
				((DriveFileTransferCoroutine) e((Continuation) continuation, (CoroutineScope) scope)).p(unit);
				return unit;
			default:
				return ((DriveFileTransferCoroutine) e((Continuation) continuation, (SQLiteConnection) scope)).p(unit);
		}
	}

	@Override
	public final Continuation e(Continuation continuation, Object value) {
		int kind = this.kind;
		Object third = this.thirdArg;
		switch (kind) {
			case 0:
				return new DriveFileTransferCoroutine((MigrationSession) this.target, this.firstArg, this.secondArg, (File) third, continuation, 0);
			case 1:
				return new DriveFileTransferCoroutine((MigrationSession) this.target, this.firstArg, this.secondArg, (File) third, continuation, 1);
			default:
				DriveFileTransferCoroutine copy = new DriveFileTransferCoroutine(this.firstArg, this.secondArg, (String) third, continuation);
				copy.target = value;
				return copy;
		}
	}

	@Override
	public final Object p(Object result) {
		try {
			int kind = this.kind;
			Object unit = g55.a;
			String second = this.secondArg;
			String first = this.firstArg;
			Object third = this.thirdArg;
			switch (kind) {
				case 0:
					r35.S(result);
					((MigrationSession) this.target).getClass();
					// The file id is URL-encoded before it goes into the path, so an id like a/b
					// becomes a%2Fb rather than an extra path segment; alt=media asks Drive for
					// the file content instead of its metadata.
					HttpURLConnection downloadConnection = MigrationSession.openConnection(l83.l(((MigrationSession) this.target).baseUrl() + "/drive/v3/files/", URLEncoder.encode(first, v40.a.name()), "?alt=media"), "GET", second);
					try {
						// If the response check throws, the target file is never opened.
						MigrationSession.checkResponse(downloadConnection);
						InputStream inputStream = downloadConnection.getInputStream();
						File targetFile = (File) third;
						try {
							// Opening the output stream creates the file or truncates an existing
							// one, so earlier content is overwritten.
							FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
							try {
								inputStream.getClass();
								rh5.v(inputStream, fileOutputStream);
							} catch (Throwable failure) {
								try {
									throw failure;
								} catch (Throwable rethrown) {
									cj3.f(fileOutputStream, failure);
									throw rethrown;
								}
							}
							// Resources close in reverse order of opening: the output file, then
							// the input stream, then the connection.
							fileOutputStream.close();
						} catch (Throwable failure) {
							try {
								throw failure;
							} catch (Throwable rethrown) {
								cj3.f(inputStream, failure);
								throw rethrown;
							}
						}
						inputStream.close();
					} catch (Throwable failure) {
						// Disconnects on the failure path as well, before the failure propagates.
						downloadConnection.disconnect();
						throw failure;
					}
					downloadConnection.disconnect();
					return unit;
				case 1:
					r35.S(result);
					// A random UUID keeps the boundary from turning up inside the JSON or the zip
					// bytes, where it would end a part early.
					String boundary = "plantree-" + UUID.randomUUID();
					((MigrationSession) this.target).getClass();
					// uploadType=multipart sends metadata and content in one request, and
					// fields=id limits the reply to the new file's id.
					HttpURLConnection uploadConnection = MigrationSession.openConnection(((MigrationSession) this.target).baseUrl() + "/upload/drive/v3/files?uploadType=multipart&fields=id", "POST", first);
					uploadConnection.setDoOutput(true);
					// Chunked streaming sends the body without a known length, so
					// HttpURLConnection does not have to buffer the whole zip first.
					uploadConnection.setChunkedStreamingMode(8192);
					uploadConnection.setRequestProperty("Content-Type", "multipart/related; boundary=".concat(boundary));
					try {
						OutputStream outputStream = uploadConnection.getOutputStream();
						outputStream.getClass();
						// Reuses the stream if it already buffers, and otherwise wraps it in an
						// 8192-byte buffer.
						BufferedOutputStream bufferedOutputStream = outputStream instanceof BufferedOutputStream ? (BufferedOutputStream) outputStream : new BufferedOutputStream(outputStream, 8192);
						File sourceFile = (File) third;
						try {
							// The body runs: boundary, JSON metadata part, boundary, zip part,
							// then the closing boundary, with the CRLF line breaks the multipart
							// format requires.
							byte[] metadataHeader = ("--" + boundary + "\r\nContent-Type: application/json; charset=UTF-8\r\n\r\n").getBytes(v40.a);
							metadataHeader.getClass();
							bufferedOutputStream.write(metadataHeader);
							// Names the file after the second argument and gives appDataFolder as
							// its only parent.
							String metadata = new JSONObject().put("name", second).put("parents", new JSONArray().put("appDataFolder")).toString();
							metadata.getClass();
							byte[] metadataBytes = metadata.getBytes(v40.a);
							metadataBytes.getClass();
							bufferedOutputStream.write(metadataBytes);
							byte[] fileHeader = ("\r\n--" + boundary + "\r\nContent-Type: application/zip\r\n\r\n").getBytes(v40.a);
							fileHeader.getClass();
							bufferedOutputStream.write(fileHeader);
							FileInputStream fileInputStream = new FileInputStream(sourceFile);
							try {
								rh5.v(fileInputStream, bufferedOutputStream);
							} catch (Throwable failure) {
								try {
									throw failure;
								} catch (Throwable rethrown) {
									cj3.f(fileInputStream, failure);
									throw rethrown;
								}
							}
							fileInputStream.close();
							// The trailing two dashes mark the last part; without them the body is
							// incomplete.
							byte[] footer = ("\r\n--" + boundary + "--\r\n").getBytes(v40.a);
							footer.getClass();
							bufferedOutputStream.write(footer);
						} catch (Throwable failure) {
							try {
								throw failure;
							} catch (Throwable rethrown) {
								cj3.f(bufferedOutputStream, failure);
								throw rethrown;
							}
						}
						// Closing flushes the buffered bytes, so the response is checked only
						// after the whole body has been sent.
						bufferedOutputStream.close();
						MigrationSession.checkUploadResponse(uploadConnection);
					} catch (Throwable failure) {
						uploadConnection.disconnect();
						throw failure;
					}
					uploadConnection.disconnect();
					return unit;
				default:
					String parent = (String) third;
					SQLiteConnection connection = (SQLiteConnection) this.target;
					r35.S(result);
					// In SQL, parent = NULL is never true, so the second branch lets a null
					// argument match rows whose parent is NULL. A non-null argument matches by
					// equality, and LIMIT 1 returns at most one row.
					SQLiteStatement statement = connection.prepare("SELECT * FROM hierarchy WHERE planTreeId = ? AND lexorank = ? AND ((parent = ?) OR (parent IS NULL AND ? IS NULL)) LIMIT 1");
					try {
						statement.bindText(1, first);
						statement.bindText(2, second);
						// Parameters 3 and 4 both carry the parent: once for the equality test and
						// once for the IS NULL test.
						if (parent == null) {
							statement.bindNull(3);
						} else {
							statement.bindText(3, parent);
						}
						if (parent == null) {
							statement.bindNull(4);
						} else {
							statement.bindText(4, parent);
						}
						int nodeIdIndex = cj3.v(statement, "nodeId");
						int planTreeIdIndex = cj3.v(statement, "planTreeId");
						int parentIndex = cj3.v(statement, "parent");
						int childrenStateIndex = cj3.v(statement, "childrenState");
						int lexorankIndex = cj3.v(statement, "lexorank");
						int timestampIndex = cj3.v(statement, "timestamp");
						// A single step reads the first row, if there is one, and otherwise yields
						// null. childrenState is read as a long and narrowed to int, and parent
						// becomes null when its column is NULL.
						RoomHierarchyEntity entity = statement.step() ? new RoomHierarchyEntity(statement.getText(nodeIdIndex), statement.getText(planTreeIdIndex), statement.isNull(parentIndex) ? null : statement.getText(parentIndex), (int) statement.getLong(childrenStateIndex), statement.getText(lexorankIndex), statement.getLong(timestampIndex)) : null;
						return entity;
					} finally {
						statement.close();
					}
			}
		} catch (Throwable failure) {
			// Any failure, checked or not, leaves p unwrapped, since sneakyThrow always throws and
			// its return value is never used.
			throw sneakyThrow(failure);
		}
	}

	/** Rethrows any throwable, checked or not, without wrapping it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
