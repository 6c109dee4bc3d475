/*
 * Unpacks a backup zip into a new, uniquely named folder under the restore root and checks it
 * before anything is restored from it. extractValidatedBackup checks the entry names, reads the
 * size-capped manifest and its data format version, and copies each database file while checking
 * its length and CRC. It then hands the folder to validateDatabases, which opens every database
 * named in DATABASES and checks its version, integrity, schema identity hash, foreign keys and
 * table columns. The folder is returned only when every check passes. Any failure deletes it and
 * rethrows the original error.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class BackupArchives
{
    /**
     * Captures the digits of a lone dataFormatVersion key in a JSON object, allowing whitespace
     * around the braces, key and colon; group 1 holds the number.
     */
    public static final RegexPattern DATA_FORMAT_PATTERN = new RegexPattern("\\{\\s*\"dataFormatVersion\"\\s*:\\s*(\\d+)\\s*\\}");
    /**
     * Expected shape of each database, keyed by file name: user version, expected identity hash,
     * and for each table the set of column descriptors name:type:notnull:pk; for example
     * "epochDay:INTEGER:1:2" is a NOT NULL column that is the second part of a composite primary
     * key.
     */
    public static final Map DATABASES = MapFactory.mapOf(
            new TableSpec("nodes.db", new DatabaseSpec(2, "09958a0938356f4a6246fa0e903abff1", MapFactory.mapOf(new TableSpec("nodes", SetFactory.setOf(new String[]{"nodeId:TEXT:1:1", "text:TEXT:1:0", "parent:TEXT:0:0", "lexorank:TEXT:1:0", "scheduledDay:INTEGER:0:0", "timestamp:INTEGER:1:0", "priority:INTEGER:1:0", "childrenState:INTEGER:1:0"})), new TableSpec("node_completion_days", SetFactory.setOf(new String[]{"nodeId:TEXT:1:1", "epochDay:INTEGER:1:2"})), new TableSpec("node_recurrence_intervals", SetFactory.setOf(new String[]{"nodeId:TEXT:1:1", "startDay:INTEGER:1:2", "endDayExclusive:INTEGER:0:0", "weekDaysMask:INTEGER:1:0"})), new TableSpec("node_materialization_cursor", SetFactory.setOf(new String[]{"id:INTEGER:1:1", "sequence:INTEGER:1:0"}))))),
            new TableSpec("hierarchy.db", new DatabaseSpec(1, "f607cd3555b27f8fe4a3834d7ceba709", MapFactory.mapOf(new TableSpec("hierarchy", SetFactory.setOf(new String[]{"nodeId:TEXT:1:2", "planTreeId:TEXT:1:1", "parent:TEXT:0:0", "childrenState:INTEGER:1:0", "lexorank:TEXT:1:0", "timestamp:INTEGER:1:0"})), new TableSpec("hierarchy_materialization_cursor", SetFactory.setOf(new String[]{"planTreeId:TEXT:1:1", "sequence:INTEGER:1:0"}))))),
            new TableSpec("filters.db", new DatabaseSpec(1, "85a0118789530489d0c8d8ed300c50f9", Collections.singletonMap("filters", SetFactory.setOf(new String[]{"planTreeId:TEXT:1:1", "title:TEXT:1:0", "color:INTEGER:1:0", "lexorank:TEXT:1:0"})))),
            new TableSpec("journal.db", new DatabaseSpec(2, "22003d6de83bb4f42500961cbe0c5eb4", Collections.singletonMap("journal", SetFactory.setOf(new String[]{"sequence:INTEGER:1:1", "commandId:TEXT:1:0", "indexInCommand:INTEGER:1:0", "treeId:TEXT:1:0", "nodeId:TEXT:1:0", "eventType:TEXT:1:0", "parentId:TEXT:0:0", "afterNodeId:TEXT:0:0", "lexorank:TEXT:0:0", "text:TEXT:0:0", "longValue:INTEGER:0:0", "intValue:INTEGER:0:0", "weekDaysMask:INTEGER:0:0", "effectiveDay:INTEGER:0:0", "scheduledDay:INTEGER:0:0", "occurredAt:INTEGER:1:0", "readyAt:INTEGER:1:0", "status:TEXT:1:0", "errorCode:TEXT:0:0"}))))
    );

    /**
     * Returns the folder holding the checked database files, or null after reporting when the
     * archive is missing or empty or the folder cannot be created; every other failure is rethrown
     * unchanged.
     */
    public static File extractValidatedBackup(File backupArchive, File restoreRoot) {
        try {
            if (!backupArchive.isFile() || backupArchive.length() <= 0L) {
                ErrorLog.reportInvalidInput("Backup archive is empty");
                return null;
            }
            // The random UUID keeps separate restore attempts from writing into the same folder.
            File restoreDir = new File(restoreRoot, "restore-input-" + UUID.randomUUID());
            if (!restoreDir.mkdirs()) {
                ErrorLog.reportFailure("Could not prepare backup validation");
                return null;
            }
            ZipFile zip;
            try {
                zip = new ZipFile(backupArchive);
            }
            catch (Throwable outerThrowable) {
                // The folder already exists at this point, so it is removed before the open
                // failure propagates.
                kotlin.io.FilesKt.deleteRecursively(restoreDir);
                throw outerThrowable;
            }
            try {
                List entries = SequenceOps.toList(SequenceOps.asSequence(new EnumerationIterator(zip.entries())));
                Set expectedFiles = SetOperations.plus(CollectionUtils.toSet(DatabaseFiles.fileNames), "manifest.json");
                boolean contentMatches = false;
                // Both the count and the name set must match, which rejects duplicates: an archive
                // holding manifest.json twice and lacking one database has the right count but a
                // smaller name set.
                if (entries.size() == expectedFiles.size()) {
                    ArrayList entryNames = new ArrayList(IterableUtils.collectionSizeOrDefault(entries, 10));
                    for (Object entry : entries) {
                        entryNames.add(((ZipEntry) entry).getName());
                    }
                    if (CollectionUtils.toSet(entryNames).equals(expectedFiles)) {
                        contentMatches = true;
                        for (Object entry : entries) {
                            // A directory entry with an expected name is rejected as well, so
                            // every expected name must be a plain file.
                            if (((ZipEntry) entry).isDirectory()) {
                                contentMatches = false;
                                break;
                            }
                        }
                    }
                }
                if (!contentMatches) {
                    throw new IllegalArgumentException("Unexpected or duplicate backup content");
                }
                InputStream inputStream = zip.getInputStream(zip.getEntry("manifest.json"));
                String manifestJson;
                try {
                    // A completely filled buffer means the manifest is larger than allowed
                    byte[] bytes = new byte[1025];
                    int bytesRead = 0;
                    while (bytesRead < bytes.length) {
                        int read = inputStream.read(bytes, bytesRead, bytes.length - bytesRead);
                        if (read < 0) {
                            break;
                        }
                        bytesRead += read;
                    }
                    // Only bytesRead up to 1024 is accepted; a manifest of 1025 bytes or more
                    // fills the buffer and is rejected without being read further.
                    if (bytesRead >= bytes.length) {
                        throw new IllegalArgumentException("Backup manifest is too large");
                    }
                    manifestJson = new String(bytes, 0, bytesRead, TextCharsets.UTF_8);
                }
                catch (Throwable outerThrowable) {
                    CloseUtils.closeSuppressed(inputStream, outerThrowable);
                    throw outerThrowable;
                }
                CloseUtils.closeSuppressed(inputStream, null);
                // The pattern runs on the serialized form of the parsed manifest, not on the raw
                // text, so text that does not parse never reaches it.
                PatternMatch match = DATA_FORMAT_PATTERN.match(JsonParser.parse(manifestJson).toString());
                String versionString = match == null ? null : (String) ((GroupValueList) match.groupValues()).get(1);
                Integer dataFormatVersion = versionString == null ? null : NumberParser.parseIntOrNull(versionString);
                // A missing key, non-digit value or unparsable number gives null and is rejected
                // the same way as any version other than 2.
                if (dataFormatVersion == null || dataFormatVersion.intValue() != 2) {
                    throw new IllegalArgumentException("Backup data format is incompatible");
                }
                Iterator fileNames = DatabaseFiles.fileNames.iterator();
                while (fileNames.hasNext()) {
                    String fileName = (String) fileNames.next();
                    ZipEntry entry = zip.getEntry(fileName);
                    File target = new File(restoreDir, fileName);
                    CRC32 crc = new CRC32();
                    // The CRC is updated as the bytes pass through the copy, so it covers exactly
                    // what was written to the target file.
                    InputStream checkedInput = new CheckedInputStream(zip.getInputStream(entry), crc);
                    try {
                        FileOutputStream out = new FileOutputStream(target);
                        try {
                            kotlin.io.ByteStreamsKt.copyTo(checkedInput, out, 8192);
                        }
                        catch (Throwable outerThrowable) {
                            CloseUtils.closeSuppressed(out, outerThrowable);
                            throw outerThrowable;
                        }
                        out.close();
                    }
                    catch (Throwable outerThrowable) {
                        CloseUtils.closeSuppressed(checkedInput, outerThrowable);
                        throw outerThrowable;
                    }
                    checkedInput.close();
                    // Compares the bytes on disk with the size recorded in the archive; an entry
                    // whose size is unknown (-1) fails this check too.
                    if (entry.getSize() != target.length()) {
                        throw new IllegalArgumentException("Truncated backup entry");
                    }
                    if (entry.getCrc() != crc.getValue()) {
                        throw new IllegalArgumentException("Damaged backup entry");
                    }
                }
            }
            catch (Throwable outerThrowable) {
                // The zip is closed even on failure, and the finally block makes sure the partial
                // folder is deleted even if closing throws.
                try {
                    CloseUtils.closeSuppressed(zip, outerThrowable);
                }
                finally {
                    kotlin.io.FilesKt.deleteRecursively(restoreDir);
                }
                throw outerThrowable;
            }
            try {
                // The zip is closed before the databases are opened; validation failures still
                // delete the folder through the catch below.
                zip.close();
                validateDatabases(restoreDir);
                return restoreDir;
            }
            catch (Throwable outerThrowable) {
                kotlin.io.FilesKt.deleteRecursively(restoreDir);
                throw outerThrowable;
            }
        }
        catch (Throwable thrown) {
            // sneakyThrow never returns, so checked exceptions such as IOException reach the
            // caller as they are even though they are not declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks every database in DATABASES inside restoreDir and throws IllegalArgumentException at
     * the first mismatch; each cursor and database is closed on both the success and the failure
     * path.
     */
    public static void validateDatabases(File restoreDir) throws IOException {
        try {
            for (Map.Entry entry : (Set<Map.Entry>) DATABASES.entrySet()) {
                String fileName = (String)entry.getKey();
                DatabaseSpec database = (DatabaseSpec)entry.getValue();
                // Flag 1 is SQLiteDatabase.OPEN_READONLY, so validation cannot change the
                // extracted files.
                SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(restoreDir, fileName).getPath(), null, 1);
                try {
                    // getVersion reads SQLite's user_version, which must equal the version in the
                    // spec.
                    if (db.getVersion() != database.version) {
                        throw new IllegalArgumentException(("Incompatible database version: " + fileName).toString());
                    }
                    Cursor cursor = db.rawQuery("PRAGMA integrity_check", null);
                    try {
                        // Healthy SQLite returns exactly one row reading "ok"; no rows, any other
                        // text or a second row counts as damage.
                        if (!cursor.moveToFirst() || !ObjectUtils.equal(cursor.getString(0), "ok") || cursor.moveToNext()) {
                            throw new IllegalArgumentException("Damaged database: " + fileName);
                        }
                    }
                    catch (Throwable outerThrowable) {
                        CloseUtils.closeSuppressed(cursor, outerThrowable);
                        throw outerThrowable;
                    }
                    cursor.close();
                    // Room stores its schema identity hash in row 42 of room_master_table; a
                    // missing table, missing row or different hash marks the schema as
                    // incompatible.
                    cursor = db.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42", null);
                    try {
                        if (!cursor.moveToFirst() || !ObjectUtils.equal(cursor.getString(0), database.identityHash)) {
                            throw new IllegalArgumentException("Incompatible database schema: " + fileName);
                        }
                    }
                    catch (Throwable outerThrowable) {
                        CloseUtils.closeSuppressed(cursor, outerThrowable);
                        throw outerThrowable;
                    }
                    cursor.close();
                    cursor = db.rawQuery("PRAGMA foreign_key_check", null);
                    try {
                        // foreign_key_check returns one row per broken reference, so any row at
                        // all fails the database.
                        if (cursor.moveToFirst()) {
                            throw new IllegalArgumentException("Broken database references: " + fileName);
                        }
                    }
                    catch (Throwable outerThrowable) {
                        CloseUtils.closeSuppressed(cursor, outerThrowable);
                        throw outerThrowable;
                    }
                    cursor.close();
                    // Only tables listed in the spec are checked; other tables in the file are not
                    // examined.
                    Iterator tables = database.tables.entrySet().iterator();
                    while (tables.hasNext()) {
                        Map.Entry tableEntry = (Map.Entry) tables.next();
                        String tableName = (String)tableEntry.getKey();
                        Set expectedColumns = (Set)tableEntry.getValue();
                        LinkedHashSet actualColumns = new LinkedHashSet();
                        Cursor cursor5 = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
                        try {
                            // Each column is described as name:type:notnull:pk
                            while (cursor5.moveToNext()) {
                                actualColumns.add(CollectionUtils.joinToString(ListFactory.listOf(new String[]{"name", "type", "notnull", "pk"}), ":", null, null, new CompositeLambda(3, cursor5), 30));
                            }
                        }
                        catch (Throwable outerThrowable) {
                            CloseUtils.closeSuppressed(cursor5, outerThrowable);
                            throw outerThrowable;
                        }
                        cursor5.close();
                        // Set equality ignores column order but needs an exact match, so an extra,
                        // missing or retyped column fails; nodes needs, for example,
                        // "nodeId:TEXT:1:1".
                        if (actualColumns.equals(expectedColumns)) continue;
                        throw new IllegalArgumentException("Incompatible table: " + tableName);
                    }
                }
                catch (Throwable outerThrowable) {
                    CloseUtils.closeSuppressed(db, outerThrowable);
                    throw outerThrowable;
                }
                db.close();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
