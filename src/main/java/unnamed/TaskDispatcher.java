/*
 * Packs many unrelated one-argument callbacks into one Function1: invoke casts target and argument
 * to the types its kind expects, then either returns a computed value or performs a side effect
 * and returns Unit. The cases build serialization descriptors, test membership and format text,
 * cancel a channel from a failure cause, leave the settings screen with a shared-element
 * transition, and write a handshake message body into a packet. A target or argument of the wrong
 * type for its kind fails with ClassCastException.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.util.Pair;

import androidx.activity.OnBackPressedCallback;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;

import app.plantree.MainActivity;
import app.plantree.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * kind selects what invoke does with its argument; target is cast per kind. Cases that break all return
 * the shared value at the end.
 */
public final class TaskDispatcher implements Function1 {
    public final int kind;
    public final Object target;

    public TaskDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        CancellationException cancellation;
        switch (this.kind) {
            case 0:
                // The argument is ignored; the target itself is the result.
                return (StateValue) this.target;
            case 1:
                DescriptorBuilder buildSchema = (DescriptorBuilder) obj;
                List list = (List) ((AnnotationHolder) this.target).annotations;
                // The builder gets the same list reference the holder has, not a new list.
                buildSchema.annotations = list;
                break;
            case 2:
                return Boolean.valueOf(((Collection) this.target).contains(obj));
            case 3:
                // Maps an element index to "name: descriptorName"; an element named id whose
                // descriptor is named X gives "id: X".
                return ((Descriptor) this.target).getElementName(((Integer) obj).intValue()) + ": " + ((Descriptor) this.target).getElementDescriptor(((Integer) obj).intValue()).getName();
            case 4:
                DescriptorBuilder buildSerialDescriptor = (DescriptorBuilder) obj;
                DescriptorBuilder.element(buildSerialDescriptor, "type", TypeDescriptors.NAME);
                // The value element's descriptor name embeds the base class's simple name, so a
                // base class Shape gives kotlinx.serialization.Polymorphic<Shape>.
                DescriptorBuilder.element(buildSerialDescriptor, "value", Factories.buildDescriptor("kotlinx.serialization.Polymorphic<" + ((PolymorphicSchema) this.target).baseClass.getSimpleName() + '>', DescriptorKinds.VALUE, new Descriptor[0]));
                buildSerialDescriptor.annotations = Lists.EMPTY;
                break;
            case 5:
                Throwable th = (Throwable) obj;
                ChannelHandle channelHandle = (ChannelHandle) this.target;
                // A null cause does nothing to the channel.
                if (th != null) {
                    if (th instanceof CancellationException) {
                        cancellation = (CancellationException) th;
                    } else {
                        cancellation = null;
                    }
                    // Any other throwable is turned into a CancellationException built from its
                    // message, or from the fixed fallback text when the message is null, together
                    // with the original throwable.
                    if (cancellation == null) {
                        String message = th.getMessage();
                        if (message == null) {
                            message = "Channel was cancelled";
                        }
                        cancellation = Factories.cancellation(message, th);
                    }
                    // Only the first cause is stored and the source closed once; later causes
                    // leave the stored one unchanged.
                    if (channelHandle.closeCause == null) {
                        channelHandle.closeCause = new ClosedCause(cancellation);
                        channelHandle.source.close();
                    }
                }
                break;
            case 6:
                String key = (String) obj;
                Properties properties = (Properties) this.target;
                // Formats one property as key=value; a key with no entry gives key=null, because
                // getProperty returns null and concatenation prints it.
                return key + '=' + properties.getProperty(key);
            case 7:
                RoomDatabase host = (RoomDatabase) this.target;
                SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
                TableInfoReader.run(new InvalidationTrackerInit(host, sqlDatabase, null, 11));
                break;
            case 8:
                HandlerHolder handlerHolder = (HandlerHolder) this.target;
                ResultHandler handler = (ResultHandler) obj;
                // Replaces any handler the holder had before.
                handlerHolder.handler = handler;
                break;
            case 9:
                OnBackPressedCallback syncEvent = (OnBackPressedCallback) obj;
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int i = SettingsActivity.DEFAULT_POSITION;
                SettingsBinding binding = settingsActivity.binding;
                // binding must be set before back is pressed; each read rechecks it and raises
                // through throwUninitialized when it is null.
                if (binding == null) {
                    ObjectUtils.throwUninitialized("binding");
                    throw null;
                }
                SettingsBinding binding2 = settingsActivity.binding;
                if (binding2 == null) {
                    ObjectUtils.throwUninitialized("binding");
                    throw null;
                }
                // Starts MainActivity with a scene transition that pairs the sync icon and sync
                // cloud views with the shared names sync_status and sync_cloud, so the new screen
                // can animate views carrying the same names.
                settingsActivity.startActivity(new Intent(settingsActivity, (Class<?>) MainActivity.class), ActivityOptions.makeSceneTransitionAnimation(settingsActivity, Pair.create(binding.syncIcon, "sync_status"), Pair.create(binding2.syncCloud, "sync_cloud")).toBundle());
                SettingsBinding binding3 = settingsActivity.binding;
                if (binding3 == null) {
                    ObjectUtils.throwUninitialized("binding");
                    throw null;
                }
                // Posting to the root view's queue runs the follow-up after this callback returns
                // rather than inside it.
                binding3.root.post(new DeferredRunnable(18, settingsActivity));
                break;
            case 10:
                ServerContext serverContext = (ServerContext) obj;
                ShutdownHook shutdownHook = (ShutdownHook) this.target;
                try {
                    // Removing a hook throws IllegalStateException once the JVM is already
                    // shutting down; that case is swallowed so the callback still returns Unit.
                    Runtime.getRuntime().removeShutdownHook(shutdownHook);
                } catch (IllegalStateException unused) {
                }
                break;
            case 11:
                CancellableTask task = (CancellableTask) this.target;
                Throwable th2 = (Throwable) obj;
                // The throwable is not inspected: completion with or without a cause cancels the
                // task.
                task.cancel();
                break;
            case 12:
                // Kotlin's range substring includes the end index, so the range 0..2 gives the
                // first three characters.
                return StringsKt.substring((CharSequence) this.target, (IntRange) obj);
            case 13:
                PacketBuilder writeTo = (PacketBuilder) obj;
                HandshakeClient handshakeClient = (HandshakeClient) this.target;
                TlsConfig tlsConfig = handshakeClient.config;
                List cipherSuites = (List) tlsConfig.cipherSuites;
                byte[] clientRandom = handshakeClient.clientRandom;
                byte[] session = new byte[32];
                String str = (String) tlsConfig.serverName;
                // A fixed two-byte version value is written first, then the client random at its
                // full length.
                writeTo.writeShort((short) 771);
                PacketWriter.writeBytes(writeTo, clientRandom, 0, clientRandom.length);
                // Session id: a length byte of 32, then 32 zero bytes, because the new array is
                // never filled.
                writeTo.writeByte((byte) 32);
                PacketWriter.writeBytes(writeTo, session, 0, 32);
                // The suite list length is two bytes per suite, so 3 suites give 6, followed by
                // each suite's two-byte code.
                writeTo.writeShort((short) (cipherSuites.size() * 2));
                Iterator suiteIterator = cipherSuites.iterator();
                while (suiteIterator.hasNext()) {
                    writeTo.writeShort(((SuiteInfo) suiteIterator.next()).code);
                }
                // Compression methods: a count of 1 followed by the single method 0.
                writeTo.writeByte((byte) 1);
                writeTo.writeByte((byte) 0);
                // Each extension is built into its own packet before the total length is known.
                ArrayList extensions = new ArrayList();
                List signatureAlgorithms = SignatureAlgorithms.SUPPORTED;
                PacketBuilder signatureExtension = new PacketBuilder();
                signatureExtension.writeShort((short) 13);
                int signaturesLength = signatureAlgorithms.size() * 2;
                // Each extension writes its type, its data length and then its inner list length;
                // 4 signature pairs give a list of 8 bytes and data of 10, since the data also
                // holds the 2-byte list length.
                signatureExtension.writeShort((short) (signaturesLength + 2));
                signatureExtension.writeShort((short) signaturesLength);
                for (SignaturePair signaturePair : (List<SignaturePair>) signatureAlgorithms) {
                    signatureExtension.writeByte(signaturePair.hash.code);
                    signatureExtension.writeByte(signaturePair.sign.code);
                }
                extensions.add(signatureExtension);
                List curves = NamedCurves.SUPPORTED;
                PacketBuilder curvesExtension = new PacketBuilder();
                // The limit keeps curvesLength + 2 within a signed short: 16382 curves give 32764
                // + 2 = 32766, while one more would give 32768. Going over fails and returns null.
                if (curves.size() > 16382) {
                    CoroutineGuard.fail("Too many named curves provided: at most 16382 could be provided");
                    return null;
                }
                curvesExtension.writeShort((short) 10);
                int curvesLength = curves.size() * 2;
                curvesExtension.writeShort((short) (curvesLength + 2));
                curvesExtension.writeShort((short) curvesLength);
                Iterator curveIterator = curves.iterator();
                while (curveIterator.hasNext()) {
                    curvesExtension.writeShort(((CurveInfo) curveIterator.next()).code);
                }
                extensions.add(curvesExtension);
                List pointFormats = PointFormats.SUPPORTED;
                PacketBuilder pointFormatsExtension = new PacketBuilder();
                pointFormatsExtension.writeShort((short) 11);
                int formatCount = pointFormats.size();
                // Point formats use a one-byte count, so the data length is count + 1; one format
                // gives a data length of 2.
                pointFormatsExtension.writeShort((short) (formatCount + 1));
                pointFormatsExtension.writeByte((byte) formatCount);
                Iterator formatIterator = pointFormats.iterator();
                while (formatIterator.hasNext()) {
                    pointFormatsExtension.writeByte(((PointFormatInfo) formatIterator.next()).code);
                }
                extensions.add(pointFormatsExtension);
                if (str != null) {
                    PacketBuilder serverNameExtension = new PacketBuilder();
                    // Names of 32762 characters or more fail, so length + 5 stays within a signed
                    // short; 32761 characters give 32766.
                    if (str.length() >= 32762) {
                        CoroutineGuard.fail("Server name length limit exceeded: at most 32762 characters allowed");
                        return null;
                    }
                    serverNameExtension.writeShort((short) 0);
                    // The list length (name + 3) covers the one-byte name type 0 and the two-byte
                    // name length, and the data length adds 2 for the list length itself; an
                    // 11-character name writes 16, 14, 0, 11.
                    serverNameExtension.writeShort((short) (str.length() + 5));
                    serverNameExtension.writeShort((short) (str.length() + 3));
                    serverNameExtension.writeByte((byte) 0);
                    serverNameExtension.writeShort((short) str.length());
                    TextWriter.writeText(serverNameExtension, str, 0, 14);
                    extensions.add(serverNameExtension);
                }
                // Extensions are built first so their summed byte counts can be written as the
                // total length before the extensions themselves.
                Iterator sizeIterator = extensions.iterator();
                int totalLength = 0;
                while (sizeIterator.hasNext()) {
                    totalLength += (int) PacketSizes.remaining((Packet) sizeIterator.next());
                }
                writeTo.writeShort((short) totalLength);
                Iterator writeIterator = extensions.iterator();
                while (writeIterator.hasNext()) {
                    writeTo.writePacket((Packet) writeIterator.next());
                }
                break;
            case 14:
                ((StreamOwner) this.target).stream.close();
                break;
            default:
                TripleSchema tripleSchema = (TripleSchema) this.target;
                DescriptorBuilder buildSchema2 = (DescriptorBuilder) obj;
                // Declares the three elements in the fixed order first, second, third, each with
                // the descriptor of its own component serializer.
                DescriptorBuilder.element(buildSchema2, "first", tripleSchema.first.getDescriptor());
                DescriptorBuilder.element(buildSchema2, "second", tripleSchema.second.getDescriptor());
                DescriptorBuilder.element(buildSchema2, "third", tripleSchema.third.getDescriptor());
                break;
        }
        return Unit.INSTANCE;
    }
}
