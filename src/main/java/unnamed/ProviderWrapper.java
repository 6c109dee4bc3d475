/*
 * Packs many unrelated helpers into one class: each constructor sets kind, a role code, and
 * payload, the object that role works on. Every method casts payload to the type it needs, so
 * calling a method meant for a different role fails with ClassCastException. One constructor
 * builds work constraint trackers that combineProviders later filters and merges. accept sends
 * binder requests, query and close use a content provider client, and the remaining methods cover
 * credentials, Lottie composition loading, profile install results, crash handling, config values
 * and locking.
 */
package unnamed;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.network.FileExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import javax.inject.Provider;

public class ProviderWrapper implements ResultReporter, Lockable, CloseableProvider, Supplier, ConfigurableProvider, LockProvider, Provider, BiAcceptor {

    public static ProviderWrapper instance;
    /**
     * Set by the constructor (24 for the constraint list, 23 for the item list, 10 for the content
     * provider client, 4 for the message writer) and read by accept and get to pick a branch.
     */
    public final int kind;
    /**
     * Not final; its runtime type must match every method called on this instance.
     */
    public Object payload;

    public ProviderWrapper(ProviderConfig config) {
        this.kind = 24;

        config.getClass();
        String str = WorkConstraintsTrackers.TAG;
        Tracker batteryTracker = (Tracker) config.batteryTracker;
        Tracker networkTracker = (Tracker) config.networkTracker;
        StorageTracker storageTracker = (StorageTracker) config.storageTracker;
        Tracker idleTracker = (Tracker) config.idleTracker;
        // The battery, storage and idle rules, with codes 0, 1 and 4, are added on every API
        // level.
        ArrayList listOf = ArrayListFactory.listOf(new Constraint[]{new ConstraintRule(batteryTracker, 0), new ConstraintRule(storageTracker, 1), new ConstraintRule(idleTracker, 4)});
        // From API 28 a single tracker built on the system ConnectivityManager covers the network;
        // older versions add four rules on networkTracker instead, codes 2 and 3 plus not-roaming
        // and metered, for seven entries in all.
        if (Build.VERSION.SDK_INT >= 28) {
            Object systemService = ((Context) config.context).getSystemService("connectivity");
            // getClass() acts as a null check, so a missing connectivity service throws
            // NullPointerException here.
            systemService.getClass();
            listOf.add(new NetworkConnectivityTracker((ConnectivityManager) systemService));
        } else {
            // Only this branch requires networkTracker to be non-null.
            listOf.addAll(ArrayListFactory.listOfArray(new ConstraintTrackerEntry[]{new ConstraintRule(Objects.requireNonNull(networkTracker), 2), new ConstraintRule(networkTracker, 3), new NotRoamingNetworkConstraint(networkTracker), new MeteredNetworkConstraint(networkTracker)}));
        }
        this.payload = listOf;
    }

    @Override
    public void onMenuClosed(jx2 menu, boolean z) {
        ((db) this.payload).dispatchItem(menu);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        int i = this.kind;
        ResultCallback resultCallback = (ResultCallback) obj2;
        Object obj3 = this.payload;
        // Kind 25 sends the client state's name and default options to the client service with
        // transaction code 2; every other kind sends the credential holder to the identity
        // credential service with code 9.
        switch (i) {
            case 25:
                ClientState clientState = (ClientState) obj3;
                ServiceClient client = (ServiceClient) obj;
                ClientCallback clientCallback = new ClientCallback(clientState, resultCallback, (byte) 0);
                ClientService clientService = (ClientServiceProxy) client.q();
                RequestOptions options = ListUtils.defaultOptions();
                String str = clientState.name;
                Parcel obtainParcel = clientService.obtainParcel();
                int i2 = ClientUtils.CODE;
                // Write order must match what the remote side reads: callback binder, then name,
                // then options.
                obtainParcel.writeStrongBinder(clientCallback);
                obtainParcel.writeString(str);
                ClientUtils.writeParcelable(obtainParcel, options);
                clientService.transact(obtainParcel, 2);
                return;
            default:
                CredentialHolder credentialHolder = (CredentialHolder) obj3;
                IdentityCredentialClient credentialClient = (IdentityCredentialClient) obj;
                IdentityCredentialCallbacksStub identityCredentialCallbacksStub = new IdentityCredentialCallbacksStub(resultCallback, 0);
                CredentialStub credentialStub = (CredentialStub) ((CredentialService) credentialClient.q());
                Parcel obtain = Parcel.obtain();
                // The interface token goes in before any argument, because the receiving binder
                // stub checks it first.
                obtain.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
                int i3 = BinderCodes.CODE;
                obtain.writeStrongBinder(identityCredentialCallbacksStub);
                BinderCodes.writeParcelable(obtain, credentialHolder);
                RequestSettings settings = new RequestSettings(-1, -1, 0, true);
                RequestOptions requestOptions = new RequestOptions(settings, false);
                requestOptions.enabled = false;
                BinderCodes.writeParcelable(obtain, requestOptions);
                credentialStub.transact(obtain, 9);
                return;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
        // payload is null when the (Context, Uri) constructor found no provider, and the query
        // then yields null instead of throwing.
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // strArr2 supplies the value bound to the single placeholder in the fixed selection
            // "query = ?"; no sort order or cancellation signal is passed.
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Returns quietly when obj is null or mView is true; otherwise it throws.
     */
    @Override
    public void checkView(Object obj) {
        FragmentView fragmentView = (FragmentView) obj;
        FragmentInfo fragmentInfo = (FragmentInfo) this.payload;
        if (fragmentView == null || fragmentInfo.mView) {
            return;
        }
        throw new IllegalStateException("Fragment " + fragmentInfo + " did not return a View from onCreateView() or this was called before onCreateView().");
    }

    @Override
    public void close() {
        // The client is released only if one was acquired, so nothing happens on a null payload.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    public void applyConfig(String str, String str2, boolean z) {
        // A null value fails here with NullPointerException, before any check or store.
        str2.getClass();
        // When z is set, the key is checked against only the first two RESERVED_KEYS entries with
        // a case-insensitive startsWithIgnoreCase, and a match throws InvalidKeyException.
        if (z) {
            String[] reservedKeys = ReservedKeys.RESERVED_KEYS;
            for (int i = 0; i < 2; i++) {
                if (StringUtil.startsWithIgnoreCase(reservedKeys[i], str, true)) {
                    throw new InvalidKeyException(str);
                }
            }
        }
        // Key and value validation run on every call, whether or not the reserved-key check ran,
        // and before the pair is put into the store.
        ReservedKeys.validateKey(str);
        ReservedKeys.validateValue(str2);
        ((ConfigHolder) this.payload).store.put(str, str2);
    }

    public Object clearCredential(ClearCredentialRequest clearCredentialRequest, sq1 continuation) throws PackageManager.NameNotFoundException {
        // The result arrives through cancellableContinuation, which cancelCallback wraps; the
        // provider or the no-provider branch completes it through that callback.
        s10 cancellableContinuation = new s10(1, id.intercept(continuation));
        cancellableContinuation.t();
        CancellationSignal cancellationSignal = new CancellationSignal();
        // The same cancellationSignal goes into the CancelAction registered on the continuation
        // and into the provider call.
        cancellableContinuation.v(new CancelAction(cancellationSignal, 0));
        CredentialCallback cancelCallback = new CredentialCallback(7, cancellableContinuation);
        ResultHolder resultHolder = new ResultHolder(1);
        jm0 provider = ProviderFinder.find(new ProviderFinder((Application) this.payload, 0), clearCredentialRequest.requestData);
        // A missing provider is reported through the callback as NoProviderException rather than
        // thrown.
        if (provider == null) {
            cancelCallback.onError(new NoProviderException());
        } else {
            provider.onClearCredential(clearCredentialRequest, cancellationSignal, resultHolder, cancelCallback);
        }
        Object result = cancellableContinuation.r();
        // While suspended, the marker is returned so the caller suspends; once the call completes
        // the method returns g55.a and drops the continuation's value.
        if (result == wi0.COROUTINE_SUSPENDED) {
            return result;
        }
        return g55.a;
    }

    public ProviderWrapper loadClass(String str) {
        ClassLoader classLoader = (ClassLoader) this.payload;
        str.getClass();
        Class cls = null;
        try {
            // Passing false loads the class without running its static initializers; a missing
            // class leaves cls null.
            cls = Class.forName(str, false, classLoader);
        } catch (ClassNotFoundException e) {
            // A missing class simply yields no provider.
        }
        // Returns a kind 13 wrapper around the loaded provider, or null when the class is missing
        // or loadProvider returns null.
        if (cls != null) {
            LoadedClass loadedClass = ProviderLoader.loadProvider(cls);
            if (loadedClass != null) {
                return new ProviderWrapper(13, loadedClass);
            }
        }
        return null;
    }

    @Override
    public void reportResult(int i, Object obj) {
        String str;
        // Each result code maps to its name; code 9 and unknown codes log an empty string.
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with obj cast to Throwable, so obj must be a
        // Throwable or null for them; all other codes are logged at debug level, and the code then
        // becomes the receiver's result code.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.payload).setResultCode(i);
    }

    public st2 loadComposition(Context context, String str, InputStream inputStream, String str2, String str3) throws IOException {
        FileExtension fileExtension;
        st2 fromZipStream;
        st2 fromJsonStream;
        CompositionCache compositionCache = (CompositionCache) this.payload;
        // A missing content type is treated as JSON.
        if (str2 == null) {
            str2 = "application/json";
        }
        // ZIP is chosen by a zip content type or by a URL path, the part before any '?', ending in
        // .lottie; for example "anim.lottie?v=2" splits to "anim.lottie" and picks ZIP.
        if (!str2.contains("application/zip") && !str2.contains("application/x-zip") && !str2.contains("application/x-zip-compressed") && !str.split("\\?")[0].endsWith(".lottie")) {
            // Otherwise gzip content types or a .tgs path pick GZIP, and everything else is parsed
            // as plain JSON.
            if (str2.contains("application/gzip") || str2.contains("application/x-gzip") || str.split("\\?")[0].endsWith(".tgs")) {
                Logger.ensureEnabled();
                fileExtension = FileExtension.GZIP;
                // In each branch, a cache key in str3 means the stream is first written to a temp
                // cache file and parsed from there with str as its key; without one, it is parsed
                // straight from the stream with no key.
                if (str3 != null) {
                    File writeTemp = compositionCache.writeTemp(str, inputStream, fileExtension);
                    fromJsonStream = bt2.d(new GZIPInputStream(new FileInputStream(writeTemp)), str);
                } else {
                    fromJsonStream = bt2.d(new GZIPInputStream(inputStream), null);
                }
            } else {
                Logger.ensureEnabled();
                fileExtension = FileExtension.JSON;
                if (str3 != null) {
                    File writeTemp2 = compositionCache.writeTemp(str, inputStream, fileExtension);
                    fromJsonStream = bt2.d(new FileInputStream(writeTemp2.getAbsolutePath()), str);
                } else {
                    fromJsonStream = bt2.d(inputStream, null);
                }
            }
            fromZipStream = fromJsonStream;
        } else {
            Logger.ensureEnabled();
            fileExtension = FileExtension.ZIP;
            if (str3 != null) {
                File writeTemp3 = compositionCache.writeTemp(str, inputStream, fileExtension);
                fromZipStream = bt2.g(context, new ZipInputStream(new FileInputStream(writeTemp3)), str);
            } else {
                fromZipStream = bt2.g(context, new ZipInputStream(inputStream), null);
            }
        }
        // The temp file is renamed only when caching was requested and fromZipStream.a is
        // non-null; the new name drops every ".temp" from the full path, a failed rename only logs
        // a warning, and the parse result is returned either way.
        if (str3 != null && fromZipStream.a != null) {
            File file = new File(compositionCache.getCacheDir(), CompositionCache.getFileName(str, fileExtension, true));
            File file2 = new File(file.getAbsolutePath().replace(".temp", ""));
            boolean renameTo = file.renameTo(file2);
            file2.toString();
            Logger.ensureEnabled();
            if (!renameTo) {
                Logger.logWarning("Unable to rename cache file " + file.getAbsolutePath() + " to " + file2.getAbsolutePath() + ".");
            }
        }
        return fromZipStream;
    }

    @Override
    public Object get() {
        // Kind 9 wraps the held value, kind 20 wraps the supplier's item, and every other kind
        // reads a Holder from the wrapped Provider and returns its instance.
        switch (this.kind) {
            case 9:
                return new ValueWrapper((StoredValue) ((ValueHolder) this.payload).value);
            case 20:
                return new ItemWrapper((ItemSource) ((Supplier) this.payload).get());
            default:
                Holder holder = (Holder) ((Provider) this.payload).get();
                // A null holder throws NullPointerException here.
                holder.getClass();
                Instance instance = holder.instance;
                id.requireNonNull(instance);
                return instance;
        }
    }

    public Item getItem(int i) {
        return (Item) ((List) this.payload).get(i);
    }

    public String getFirstValue(String str) {
        // A key with no stored list falls back to n61.k before the first element is taken.
        List list = ((ConfigHolder) this.payload).store.get(str);
        return (String) ListIndexChecks.first(list == null ? n61.k : list);
    }

    public Object getCredential(Context context, androidx.credentials.GetCredentialRequest credentialRequest, ContinuationFrame continuation) throws PackageManager.NameNotFoundException {
        s10 cancellableContinuation = new s10(1, id.intercept(continuation));
        cancellableContinuation.t();
        CancellationSignal cancellationSignal = new CancellationSignal();
        cancellableContinuation.v(new CancelAction(cancellationSignal, 1));
        CompositionCache credentialCallback = new CompositionCache(cancellableContinuation);
        ResultHolder resultHolder = new ResultHolder(1);
        context.getClass();
        jm0 provider = ProviderFinder.find(new ProviderFinder(context, 0), credentialRequest);
        // A missing provider is reported through the callback with a jo1 error rather than thrown.
        if (provider == null) {
            credentialCallback.onError(new jo1("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added", 3));
        } else {
            provider.onGetCredential(context, credentialRequest, cancellationSignal, resultHolder, credentialCallback);
        }
        // Unlike clearCredential, this returns the continuation's own result, either the
        // suspension marker or the delivered value.
        return cancellableContinuation.r();
    }

    public void handleUncaughtException(CrashlyticsCallback crashlyticsCallback, Thread thread, Throwable th) {
        CrashController crashController = (CrashController) this.payload;
        // Locking on crashController lets each controller handle only one uncaught exception at a
        // time.
        synchronized (crashController) {
            String str = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            // The debug line is written only when the tag allows level 3, Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null);
            }
            ThreadChecks.check();
            long currentTimeMillis = System.currentTimeMillis();
            // The timestamp is taken before submission and handed to ReportTask together with the
            // throwable, thread and callback.
            sn5 task = ((BackgroundWorker) crashController.reporter.settings).submit(new ReportTask(crashController, currentTimeMillis, th, thread, crashlyticsCallback));
            // A TimeoutException or any other failure while o75.a handles the task is logged and
            // swallowed, so this method returns normally.
            try {
                o75.a(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    public void awaitMonitor() {
        // The empty block only acquires and releases payload's monitor, so the call blocks until
        // any thread holding that monitor leaves it.
        synchronized (this.payload) {
        }
    }

    /**
     * Each lock() needs a matching unlock() from the same thread, because ReentrantLock counts
     * holds.
     */
    @Override
    public void lock() {
        ((ReentrantLock) this.payload).lock();
    }

    public void removeItemAt(int i) {
        RecyclerViewInternals recyclerView = (RecyclerViewInternals) this.payload;
        View childAt = recyclerView.getChildAt(i);
        // A child that exists is passed to recyclerView.m and has its animation cleared before
        // removal; removeViewAt runs even when getChildAt returns null.
        if (childAt != null) {
            recyclerView.m(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    public dh1 combineProviders(eg5 workSpec) {
        workSpec.getClass();
        // payload is the constraint list built by the ProviderConfig constructor.
        ArrayList iterable = (ArrayList) this.payload;
        ArrayList arrayList = new ArrayList();
        // Only constraints that meet workSpec are kept, and each becomes a flow built from
        // workSpec.j; if only the battery rule matches, a single flow is merged.
        for (Object obj : iterable) {
            if (((Constraint) obj).meetsConstraint(workSpec)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionSizes.capacity(arrayList, 10));
        for (Constraint constraint : (ArrayList<Constraint>) arrayList) {
            arrayList2.add(constraint.toFlow(workSpec.j));
        }
        dh1[] array = (dh1[]) ListIndexChecks.toNonNullList(arrayList2).toArray(new dh1[0]);
        return SchemaUtil.merge(new FlowArray(9, array));
    }

    @Override
    public void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    public void writeMessage(int i, Object obj, MessageSchema messageCodec) {
        Message message = (Message) obj;
        MessageWriter messageWriter = (MessageWriter) this.payload;
        // The message is bracketed by two tags for field i, type 3 before and type 4 after, and is
        // encoded through the writer's handler in between.
        messageWriter.writeTag(i, 3);
        messageCodec.encode(message, messageWriter.handler);
        messageWriter.writeTag(i, 4);
    }

    @Override
    public boolean openMenu(jx2 menu) {
        // The menu-opened event goes to the window callback when one exists, and true is returned
        // either way.
        Window.Callback windowCallback = ((db) this.payload).window.getCallback();
        if (windowCallback != null) {
            windowCallback.onMenuOpened(108, menu);
            return true;
        }
        return true;
    }

    @Override
    public void unlock() {
        ((ReentrantLock) this.payload).unlock();
    }

    /**
     * Stores the kind and payload exactly as given, with no checks.
     */
    public ProviderWrapper(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    public ProviderWrapper(MetadataHolder metadataHolder) {
        this.kind = 23;
        metadataHolder.getClass();
        Iterable iterable = metadataHolder.items;
        // Items are rebuilt only when bit 0 of bitField0 is set; otherwise the list is kept as it
        // is.
        if ((metadataHolder.bitField0 & 1) == 1) {
            int i = metadataHolder.count;
            iterable.getClass();
            ArrayList arrayList = new ArrayList(CollectionSizes.capacity(iterable, 10));
            int i2 = 0;
            for (Object obj : iterable) {
                int i3 = i2 + 1;
                // i2 goes negative only after the index overflows int, and that throws.
                if (i2 < 0) {
                    ArrayListFactory.throwIndexOverflow();
                    throw null;
                }
                Item item = (Item) obj;
                // Items from index count onward are rebuilt with bit 1 set and enabled true; with
                // count 2 and four items, items 2 and 3 change and items 0 and 1 stay as they are.
                if (i2 >= i) {
                    item.getClass();
                    ItemBuilder builder = Item.toBuilder(item);
                    builder.bitField0 |= 2;
                    builder.enabled = true;
                    item = builder.buildPartial();
                    // An item that fails isInitialized after buildPartial throws
                    // UninitializedException.
                    if (!item.isInitialized()) {
                        throw new UninitializedException();
                    }
                }
                arrayList.add(item);
                i2 = i3;
            }
            iterable = arrayList;
        }
        iterable.getClass();
        this.payload = iterable;
    }

    public ProviderWrapper(MessageWriter messageWriter) {
        this.kind = 4;
        Charset charset = Encodings.CHARSET;
        this.payload = messageWriter;
        // Pointing the writer's handler back at this wrapper lets writeMessage pass this instance
        // to the message codec.
        messageWriter.handler = this;
    }

    public ProviderWrapper(CompositionCache compositionCache, Callbacks callbacks) {
        this.kind = 0;
        this.payload = compositionCache;
    }

    public ProviderWrapper(boolean z) {
        this.kind = 2;
        // The flag starts at z and can be read and changed atomically across threads.
        this.payload = new AtomicBoolean(z);
    }

    public ProviderWrapper(Source source) {
        this.kind = 12;
        this.payload = new SyncWrapper(source, Encodings.CHARSET);
    }

    /**
     * Kinds 14, 19 and 21 get a new HashSet, LinkedHashMap or plain Object; every other kind
     * starts with a null payload.
     */
    public ProviderWrapper(int i) {
        this.kind = i;
        switch (i) {
            case 14:
                this.payload = new HashSet();
                return;
            case 19:
                this.payload = new LinkedHashMap();
                return;
            case 21:
                this.payload = new Object();
                // A Handler on the main looper is created with a MainCallback that receives this
                // wrapper.
                new Handler(Looper.getMainLooper(), new MainCallback(0, this));
                return;
            default:
                this.payload = null;
                return;
        }
    }

    public ProviderWrapper(Context context, Uri uri) {
        this.kind = 10;
        // acquireUnstableContentProviderClient returns null when no provider matches uri, and
        // query and close both handle that null.
        this.payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }
}
