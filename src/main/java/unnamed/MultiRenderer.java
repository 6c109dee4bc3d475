/*
 * Lets a single object serve any of many callback and helper interfaces by storing one `delegate`
 * and casting it to whatever type the called method expects. `kind` records which constructor or
 * factory built the instance; only `get()` and `toString()` read it, and every other method trusts
 * that the delegate has the right type. Calling a method whose delegate was built for another role
 * ends in a ClassCastException. The declaration-visitor methods all append to the StringBuilder
 * passed as their second argument through a `DeclarationRenderer` delegate and return
 * `UnitValue.INSTANCE`. The other roles cover RecyclerView geometry, SQLite binding,
 * task-completion latches, content-info building, permission results and bounded-number stepping.
 */
package unnamed;

import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteProgram;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Each interface method below relies on one particular delegate type, so a given instance answers
 * only the methods that match how it was built.
 */
public final class MultiRenderer
        implements
            OnCanceledListener,
            ap3,
            EngineFactory,
            ContentBuilder,
            InstanceProvider,
            OnSuccessListener,
            DeclarationVisitor,
            ActivityResultListener,
            OnApplyWindowInsetsListener,
            NeighborProvider,
            ViewBoundsCallback,
            ItemDispatcher,
            AnnotationValueVisitor,
            MatchCallback,
            ResolveFunction,
            SqlQuery,
            MenuBuilder.Callback,
            SelfReference,
            ErrorCallback,
            LabelFormatter {
    /**
     * Tag set by each constructor: 4 content-info builder, 15 month labels, 21 list, 24 weak
     * reference, 26 latch, 6 bounded number from the bound methods; other values come through the
     * two-argument constructor.
     */
    public final int kind;
    /**
     * Role-specific target. It is final, so an instance keeps one role for its whole life.
     */
    public final Object delegate;

    /**
     * The builder comes from `ContentInfoHelper`; `setFlags`, `setLinkUri`, `setExtras` and
     * `build` later act on it.
     */
    public MultiRenderer(ClipData clip, int flags) {
        this.kind = 4;
        this.delegate = ContentInfoHelper.createBuilder(clip, flags);
    }

    /**
     * At least 12 labels are needed because `formatLabel` indexes the array by month minus one.
     */
    public MultiRenderer(CharSequence[] labels) {
        this.kind = 15;
        if (labels == null) {
            CoroutineGuard.illegalArgument("Label array cannot be null");
            throw null;
        } else if (labels.length < 12) {
            CoroutineGuard.illegalArgument("Label array is too short");
            throw null;
        }
        Object obj = labels;
        this.delegate = obj;
    }

    /**
     * The list starts empty with the given initial capacity and is filled by `add` and
     * `addSpread`.
     */
    public MultiRenderer(int capacity) {
        this.kind = 21;
        this.delegate = new ArrayList(capacity);
    }

    /**
     * Used where the role is chosen by the caller, for example kind 6 with a `BoundedNumber` from
     * the bound methods, or kinds 2 and 5 for `get`.
     */
    public MultiRenderer(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Holds the object only weakly, so this wrapper does not keep it reachable.
     */
    public MultiRenderer(Object delegate) {
        this.kind = 24;
        this.delegate = new WeakReference(delegate);
    }

    /**
     * The latch has a count of one, so the first of `onSuccess`, `onCanceled` or `onError`
     * releases every waiter.
     */
    public MultiRenderer() {
        this.kind = 26;
        this.delegate = new CountDownLatch(1);
    }

    /**
     * Renders a type parameter through the renderer; the final `true` argument is passed unchanged
     * to `renderTypeParameter`.
     */
    @Override
    public Object fun(TypeParameterElement typeParameter, Object builder) {
        ((DeclarationRenderer) this.delegate).renderTypeParameter(typeParameter, (StringBuilder) builder, true);
        return UnitValue.INSTANCE;
    }

    @Override
    public void visitEnum(RelativeName name, KotlinClassId enumClassId, RelativeName entryName) {
    }

    /**
     * Returns the bound query's SQL text as the label.
     */
    @Override
    public String getLabel() {
        return ((BoundQuery) this.delegate).sql;
    }

    /**
     * Example: a decorated left edge of 40 with a left margin of 8 gives 32, so the margin counts
     * as part of the child's extent.
     */
    @Override
    public int getLeftOffset(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.delegate).getDecoratedLeft(view) - layoutParams.leftMargin;
    }

    @Override
    public void visit(RelativeName name, Object value) {
    }

    /**
     * All three completion callbacks count down the same latch, so a waiter wakes on cancel,
     * success or error alike. After the count reaches zero, further countDown calls have no
     * effect.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public Object visitProperty(PropertyElement property, Object builder) {
        ((DeclarationRenderer) this.delegate).renderProperty(property, (StringBuilder) builder);
        return UnitValue.INSTANCE;
    }

    /**
     * Appends only the receiver's name, with no type or modifiers.
     */
    @Override
    public Object visitReceiverParameter(ReceiverElement receiver, Object builder) {
        ((StringBuilder) builder).append(receiver.getName());
        return UnitValue.INSTANCE;
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Delegates to `renderFunction`, which `renderAccessor` also uses for the full accessor
     * policy.
     */
    @Override
    public Object visitFunction(FunctionElement function, Object builder) {
        renderFunction(function, (StringBuilder) builder);
        return UnitValue.INSTANCE;
    }

    /**
     * SQLite parameter indices are 1-based, so slot 0 of every binding array is skipped. Example:
     * bindingTypes {0, 3, 1} binds stringBindings[1] at index 1 and longBindings[2] at index 2.
     * Codes outside 1 to 5 leave their index unbound.
     */
    @Override
    public void bindTo(SupportSQLiteProgram program) {
        BoundQuery query = (BoundQuery) this.delegate;
        int length = query.bindingTypes.length;
        for (int i = 1; i < length; i++) {
            switch (query.bindingTypes[i]) {
                case 1:
                    program.bindLong(i, query.longBindings[i]);
                    break;
                case 2:
                    program.bindDouble(i, query.doubleBindings[i]);
                    break;
                case 3:
                    program.bindString(i, query.stringBindings[i]);
                    break;
                case 4:
                    program.bindBlob(i, query.blobBindings[i]);
                    break;
                case 5:
                    program.bindNull(i);
                    break;
            }
        }
    }

    /**
     * Builds a class header in this order: context receivers, annotations, visibility, modality,
     * modifiers, keyword, name, type parameters, primary constructor, supertypes and where-clause.
     * When the renderer starts from the name, everything before the name is skipped.
     */
    @Override
    public Object visitClass(ClassElement classElement, Object obj) {
        StringBuilder builder = (StringBuilder) obj;
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        RendererOptions options = renderer.options;
        // Enum entries get no visibility, no type parameters, no constructor and no supertypes.
        boolean isEnumEntry = classElement.getKind() == ClassKindType.ENUM_ENTRY;
        if (!renderer.getStartFromName()) {
            List contextReceivers = classElement.getContextReceivers();
            renderer.renderContextReceivers(builder, contextReceivers);
            renderer.renderAnnotations(builder, classElement, null);
            if (!isEnumEntry) {
                renderer.renderVisibility(classElement.getVisibility(), builder);
            }
            // Modality is left out where it is implied: abstract on an interface, or final on a
            // singleton kind.
            if ((classElement.getKind() != ClassKindType.INTERFACE || classElement.getModality() != ModalityKind.ABSTRACT)
                    && (!classElement.getKind().isSingleton() || classElement.getModality() != ModalityKind.FINAL)) {
                renderer.renderModality(classElement.getModality(), builder,
                        DeclarationRenderer.implicitModality(classElement));
            }
            renderer.renderMemberModifiers(classElement, builder);
            renderer.renderModifier(builder,
                    renderer.getModifiers().contains(RenderedModifier.INNER) && classElement.isInner(), "inner");
            renderer.renderModifier(builder,
                    renderer.getModifiers().contains(RenderedModifier.DATA) && classElement.isData(), "data");
            renderer.renderModifier(builder,
                    renderer.getModifiers().contains(RenderedModifier.INLINE) && classElement.isInline(), "inline");
            renderer.renderModifier(builder,
                    renderer.getModifiers().contains(RenderedModifier.VALUE) && classElement.isValue(), "value");
            renderer.renderModifier(builder,
                    renderer.getModifiers().contains(RenderedModifier.FUN) && classElement.isFun(), "fun");
            String keyword;
            // A companion object overrides the kind-based keyword; other kinds map by ordinal, and
            // any ordinal past 5 is treated as unreachable.
            if (classElement.isCompanionObject()) {
                keyword = "companion object";
            } else {
                switch (classElement.getKind().ordinal()) {
                    case 0:
                        keyword = "class";
                        break;
                    case 1:
                        keyword = "interface";
                        break;
                    case 2:
                        keyword = "enum class";
                        break;
                    case 3:
                        keyword = "enum entry";
                        break;
                    case 4:
                        keyword = "annotation class";
                        break;
                    case 5:
                        keyword = "object";
                        break;
                    default:
                        CoroutineGuard.unreachable();
                        return null;
                }
            }
            builder.append(renderer.renderKeyword(keyword));
        }
        // Companions are named differently. With `companionObjectNames` on, the text reads
        // "companion object of Owner". The companion's own name is shown only in verbose mode or
        // when it differs from the default companion name.
        if (!DescriptorChecks.isCompanionObject(classElement)) {
            if (!renderer.getStartFromName()) {
                DeclarationRenderer.renderSpaceIfNeeded(builder);
            }
            renderer.appendName(classElement, builder, true);
        } else {
            if ((Boolean) options.companionObjectNames.value) {
                if (renderer.getStartFromName()) {
                    builder.append("companion object");
                }
                DeclarationRenderer.renderSpaceIfNeeded(builder);
                DeclarationElement companionOwner = classElement.getOwner();
                if (companionOwner != null) {
                    builder.append("of ");
                    RelativeName name = companionOwner.getName();
                    builder.append(renderer.renderName(name, false));
                }
            }
            if (renderer.getVerbose() || !ObjectUtils.areEqual(classElement.getName(), ReservedNames.DEFAULT_COMPANION)) {
                if (!renderer.getStartFromName()) {
                    DeclarationRenderer.renderSpaceIfNeeded(builder);
                }
                RelativeName name = classElement.getName();
                builder.append(renderer.renderName(name, true));
            }
        }
        if (!isEnumEntry) {
            List typeParameters = classElement.getDeclaredTypeParameters();
            renderer.renderTypeParameters(builder, typeParameters, false);
            renderer.renderCapturedTypeParameters(classElement, builder);
            // Singletons never show a primary constructor, even when the option is on.
            if (!classElement.getKind().isSingleton()) {
                if ((Boolean) options.primaryConstructorShown.value) {
                    ConstructorElement primaryConstructor = classElement.getPrimaryConstructor();
                    if (primaryConstructor != null) {
                        builder.append(" ");
                        renderer.renderAnnotations(builder, primaryConstructor, null);
                        renderer.renderVisibility(primaryConstructor.getVisibility(), builder);
                        builder.append(renderer.renderKeyword("constructor"));
                        List valueParameters = primaryConstructor.getValueParameters();
                        renderer.renderValueParameters(builder, valueParameters,
                                primaryConstructor.hasStableParameterNames());
                    }
                }
            }
            if (!(Boolean) options.withoutSuperTypes.value
                    && !BuiltInChecks.isBuiltInWithoutSupertypes(classElement.getDefaultType())) {
                Collection supertypes = classElement.getTypeConstructor().getSupertypes();
                // A supertype list made of only the `Any` type is omitted. Example: a single
                // supertype of `Any` prints nothing, while `Any` plus one interface prints ": "
                // followed by both, joined with ", ".
                if (!supertypes.isEmpty()
                        && (supertypes.size() != 1 || !BuiltInChecks.isAnyType((TypeRef) supertypes.iterator().next()))) {
                    DeclarationRenderer.renderSpaceIfNeeded(builder);
                    builder.append(": ");
                    ListIndexChecks.joinTo(supertypes, builder, ", ", null, null,
                            new TypeRenderingFunction(renderer, 1), 60);
                }
            }
            renderer.renderWhereSuffix(builder, typeParameters);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public AnnotationValueVisitor visitAnnotation(KotlinClassId kotlinClassId, RelativeName relativeName) {
        return null;
    }

    /**
     * Keeps insets only while the bar fits system windows, otherwise stores null. Redraw and
     * layout happen only when the stored value actually changes. The incoming insets are always
     * returned as they came in, so children still receive them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayoutInternals appBarLayout = (AppBarLayoutInternals) this.delegate;
        WindowInsetsCompat newInsets;
        if (appBarLayout.getFitsSystemWindows()) {
            newInsets = insets;
        } else {
            newInsets = null;
        }
        if (!Objects.equals(appBarLayout.q, newInsets)) {
            appBarLayout.q = newInsets;
            // Drawing is turned on only when `G` is set and the top inset is positive; otherwise
            // the view skips drawing.
            appBarLayout.setWillNotDraw(!(appBarLayout.G != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    /**
     * An empty escaped name leaves just the keyword. Debug mode adds the containing declaration
     * after " in ".
     */
    @Override
    public Object visitPackageFragment(PackageFragmentElement fragment, Object obj) {
        StringBuilder builder = (StringBuilder) obj;
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        QualifiedName fqName = fragment.fqName;
        builder.append(renderer.renderKeyword("package-fragment"));
        String name = renderer.escape(SharedFunctions.renderPathSegments(UnsafeQualifiedName.pathSegments(fqName.unsafe)));
        if (name.length() > 0) {
            builder.append(" ");
            builder.append(name);
        }
        if (renderer.options.isDebugMode()) {
            StringBuilder target = builder.append(" in ");
            renderer.appendName(fragment.getContainer(), target, false);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) this.delegate).getChildAt(index);
    }

    /**
     * While the overflow menu is showing, listeners are not told about the mode change. Iterating
     * the copy-on-write list walks a snapshot, so a listener may remove itself during the loop
     * without a ConcurrentModificationException.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        ToolbarInternals toolbar = (ToolbarInternals) this.delegate;
        OverflowPresenter presenter = toolbar.k.D;
        if (presenter != null && presenter.isOverflowShowing()) {
            return;
        }
        for (MenuHostEntry entry : (CopyOnWriteArrayList<MenuHostEntry>) toolbar.Q.m) {
            entry.listener.onMenuChanged();
        }
    }

    /**
     * Start and end edges are the padding bounds. Example: width 1080 with right padding 16 gives
     * an end of 1064.
     */
    @Override
    public int getParentStart() {
        return ((RecyclerView.LayoutManager) this.delegate).getPaddingLeft();
    }

    /**
     * Wraps the platform `ContentInfo` built from the stored builder; the setters above must run
     * before this call to take effect.
     */
    @Override
    public ContentPayload build() {
        return new ContentPayload(new PlatformPayload(((ContentInfo.Builder) this.delegate).build()));
    }

    @Override
    public void dispatch(DispatchItem item) {
        ((DispatchTarget) this.delegate).dispatch(item);
    }

    /**
     * Returns this wrapper itself, not the delegate.
     */
    @Override
    public Object self() {
        return this;
    }

    @Override
    public Object resolve(ResolveRequest request) {
        return ((Resolver) this.delegate).resolve(request);
    }

    /**
     * The delegate is the excluded text compared against each match. `flags & 3 | 4` keeps the two
     * low bits, clears the rest and sets bit value 4. Example: flags 11 becomes 3, then 7.
     */
    @Override
    public boolean handleMatch(CharSequence text, int start, int end, EmojiMetadata metadata) {
        // A match equal to the excluded text is flagged and stops further processing.
        if (TextUtils.equals(text.subSequence(start, end), (String) this.delegate)) {
            metadata.flags = metadata.flags & 3 | 4;
            return false;
        }
        return true;
    }

    /**
     * Factory chosen by `kind`: 2 builds from an Application held in a `ValueHolder`, 5 builds a
     * drag/swipe helper from a held Context, and any other kind asks an `InstanceProvider`
     * delegate for the Context and opens the event database with the fixed schema version and
     * name.
     */
    @Override
    public Object get() {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 2: {
                Application application = (Application) ((ValueHolder) delegate).value;
                return new BackupRestorer(application);
            }
            case 5: {
                Context context = (Context) ((ContextHolder) delegate).context;
                MoveHandler moveHandler = new MoveHandler(7);
                SwipeHandler swipeHandler = new SwipeHandler(7);
                return new DragSwipeHelper(context, moveHandler, swipeHandler, 14);
            }
            default: {
                Context context = (Context) ((InstanceProvider) delegate).get();
                int schemaVersion = Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION);
                return new EventDatabaseHelper(schemaVersion, context, "com.google.android.datatransport.events");
            }
        }
    }

    @Override
    public Object visitModule(ModuleElement module, Object builder) {
        ((DeclarationRenderer) this.delegate).appendName(module, (StringBuilder) builder, true);
        return UnitValue.INSTANCE;
    }

    @Override
    public void onError(Exception exception) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Converts a permission-to-granted map into the older array callback form, using 0 for granted
     * and -1 for denied (Android's PERMISSION_GRANTED and PERMISSION_DENIED). Keys and values come
     * from the same map, so both arrays share one order.
     */
    @Override
    public void onResult(Object obj) {
        Map map = (Map) obj;
        FragmentRegistry fragmentManager = (FragmentRegistry) this.delegate;
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList grants = new ArrayList(map.values());
        int[] grantResults = new int[grants.size()];
        for (int i = 0; i < grants.size(); i++) {
            grantResults[i] = ((Boolean) grants.get(i)).booleanValue() ? 0 : -1;
        }
        // Results are matched to requests first-in first-out. An empty queue yields null, and the
        // result is dropped after a warning.
        LaunchedFragment launched = (LaunchedFragment) fragmentManager.launchedFragments.pollFirst();
        if (launched == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = launched.who;
        androidx.fragment.app.Fragment fragment = fragmentManager.fragmentStore.findByWho(who);
        // An unknown fragment is only logged; a found one gets the result for its request code.
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        } else {
            fragment.onRequestPermissionsResult(launched.requestCode, permissions, grantResults);
        }
    }

    /**
     * Renders annotations, visibility, member kind, an optional "constructor" keyword, an optional
     * class name with type parameters, the value parameters, optional delegation to the primary
     * constructor, and an optional where-clause.
     */
    @Override
    public Object visitConstructor(ConstructorElement constructor, Object obj) {
        boolean isPrimary = constructor.isPrimary;
        StringBuilder builder = (StringBuilder) obj;
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        renderer.renderAnnotations(builder, constructor, null);
        RendererOptions options = renderer.options;
        boolean visibilityRendered;
        // Visibility of a sealed class's constructor is shown only when default visibility is
        // forced on.
        if ((Boolean) options.defaultVisibilityShown.value
                || constructor.getConstructedClass().getModality() != ModalityKind.SEALED) {
            visibilityRendered = renderer.renderVisibility(constructor.getVisibility(), builder);
        } else {
            visibilityRendered = false;
        }
        renderer.renderMemberKind(constructor, builder);
        // The keyword is dropped only for a primary constructor with no rendered visibility while
        // the option is off, giving `Foo(x: Int)` rather than `constructor(x: Int)`.
        boolean keywordRendered = (Boolean) options.renderConstructorKeyword.value || !isPrimary || visibilityRendered;
        if (keywordRendered) {
            builder.append(renderer.renderKeyword("constructor"));
        }
        ClassElement owner = constructor.getContainingClass();
        if ((Boolean) options.secondaryConstructorsAsPrimary.value) {
            if (keywordRendered) {
                builder.append(" ");
            }
            renderer.appendName(owner, builder, true);
            renderer.renderTypeParameters(builder, constructor.getTypeParameters(), false);
        }
        List valueParameters = constructor.getValueParameters();
        renderer.renderValueParameters(builder, valueParameters, constructor.hasStableParameterNames());
        // Secondary constructors show a delegation call listing only the primary constructor's
        // parameters that have neither a default nor a vararg. Example: primary (a, b = 1, vararg
        // c) yields " : this(a)". If no parameter qualifies, nothing is appended.
        if ((Boolean) options.renderConstructorDelegation.value && !isPrimary) {
            CallableElement primaryConstructor = owner.getPrimaryConstructor();
            if (primaryConstructor != null) {
                Iterable parameters = primaryConstructor.getValueParameters();
                ArrayList withoutDefaults = new ArrayList();
                for (Object item : parameters) {
                    ValueParameterBase parameter = (ValueParameterBase) item;
                    if (!parameter.declaresDefaultValue() && parameter.varargElementType == null) {
                        withoutDefaults.add(item);
                    }
                }
                if (!withoutDefaults.isEmpty()) {
                    builder.append(" : ");
                    builder.append(renderer.renderKeyword("this"));
                    builder.append(ListIndexChecks.joinToString(withoutDefaults, ", ", "(", ")",
                            Renderers.PARAMETER_NAME, 24));
                }
            }
        }
        if ((Boolean) options.secondaryConstructorsAsPrimary.value) {
            renderer.renderWhereSuffix(builder, constructor.getTypeParameters());
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The listed action types fail at once with UNSUPPORTED_OPERATION and never reach the engine.
     * Any other value is executed by the held engine, and its result future is returned.
     */
    @Override
    public PendingResult create(NamedValue namedValue) {
        if (namedValue instanceof CreateAction || namedValue instanceof ReadAction || namedValue instanceof UpdateAction
                || namedValue instanceof DeleteAction || namedValue instanceof ListAction
                || namedValue instanceof WatchAction || namedValue instanceof QueryAction
                || namedValue instanceof BatchAction) {
            return StreamUtils.immediateFailure(new OperationException(StatusCode.UNSUPPORTED_OPERATION));
        }
        return (ResultFuture) ((EngineHolder) this.delegate).engine.execute(namedValue, null).result;
    }

    /**
     * Same layout as the fragment case, with the keyword "package" and the module after " in
     * context of " in debug mode.
     */
    @Override
    public Object visitPackageView(PackageViewElement packageView, Object obj) {
        StringBuilder builder = (StringBuilder) obj;
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        QualifiedName packageFqName = packageView.fqName;
        builder.append(renderer.renderKeyword("package"));
        String name = renderer.escape(SharedFunctions.renderPathSegments(UnsafeQualifiedName.pathSegments(packageFqName.unsafe)));
        if (name.length() > 0) {
            builder.append(" ");
            builder.append(name);
        }
        if (renderer.options.isDebugMode()) {
            StringBuilder target = builder.append(" in context of ");
            renderer.appendName(packageView.module, target, false);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.delegate, flags);
    }

    @Override
    public void visitEnd() {
    }

    /**
     * Appends to the list created by the capacity constructor.
     */
    public void add(Object obj) {
        ((ArrayList) this.delegate).add(obj);
    }

    @Override
    public void visitClassLiteral(RelativeName relativeName, ClassLiteral value) {
    }

    // Appends the elements of an array, collection, iterable or iterator.
    public void addSpread(Object obj) {
        ArrayList arrayList = (ArrayList) this.delegate;
        if (obj != null) {
            if (obj instanceof Object[]) {
                Object[] array = (Object[]) obj;
                if (array.length > 0) {
                    // Growing the list once before adding avoids repeated resizing for large
                    // arrays.
                    arrayList.ensureCapacity(arrayList.size() + array.length);
                    Collections.addAll(arrayList, array);
                    return;
                }
            } else {
                if (obj instanceof Collection) {
                    arrayList.addAll((Collection) obj);
                    return;
                }
                if (obj instanceof Iterable) {
                    for (Object item : (Iterable) obj) {
                        arrayList.add(item);
                    }
                } else {
                    if (!(obj instanceof Iterator)) {
                        throw new UnsupportedOperationException("Don't know how to spread "
                                + String.valueOf(obj.getClass()));
                    }
                    Iterator iterator = (Iterator) obj;
                    while (iterator.hasNext()) {
                        arrayList.add(iterator.next());
                    }
                }
            }
        }
    }

    /**
     * Only an array member named "b" is collected, by an `ArrayCollector` that refers back to this
     * instance. Every other array name gets null.
     */
    @Override
    public ArrayHandler visitArray(RelativeName relativeName) {
        if ("b".equals(relativeName.asString())) {
            return new ArrayCollector(this, 2);
        }
        return null;
    }

    @Override
    public int getParentEnd() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.delegate;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    /**
     * Mirrors `getLeftOffset` but adds the right margin. Example: a decorated right edge of 200
     * with a margin of 8 gives 208.
     */
    @Override
    public int getRightOffset(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.delegate).getDecoratedRight(view) + layoutParams.rightMargin;
    }

    /**
     * Output reads like `typealias Name<T> = Type`, preceded by annotations, visibility and
     * modifiers.
     */
    @Override
    public Object visitTypeAlias(TypeAliasElement typeAlias, Object obj) {
        StringBuilder builder = (StringBuilder) obj;
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        renderer.renderAnnotations(builder, typeAlias, null);
        renderer.renderVisibility(typeAlias.visibility, builder);
        renderer.renderMemberModifiers(typeAlias, builder);
        builder.append(renderer.renderKeyword("typealias"));
        builder.append(" ");
        renderer.appendName(typeAlias, builder, true);
        renderer.renderTypeParameters(builder, typeAlias.getDeclaredTypeParameters(), false);
        renderer.renderCapturedTypeParameters(typeAlias, builder);
        builder.append(" = ").append(renderer.renderType(typeAlias.getUnderlyingType()));
        return UnitValue.INSTANCE;
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.delegate, uri);
    }

    @Override
    public Object visitGetter(GetterElement getter, Object obj) {
        renderAccessor(getter, (StringBuilder) obj, "getter");
        return UnitValue.INSTANCE;
    }

    /**
     * Renders a single parameter; both boolean flags are passed as true.
     */
    @Override
    public Object visitValueParameter(ValueParameterBase parameter, Object obj) {
        ((DeclarationRenderer) this.delegate).renderValueParameter(parameter, true, (StringBuilder) obj, true);
        return UnitValue.INSTANCE;
    }

    @Override
    public Object visitSetter(SetterElement setter, Object obj) {
        renderAccessor(setter, (StringBuilder) obj, "setter");
        return UnitValue.INSTANCE;
    }

    /**
     * Lists a class's direct supertypes as class declarations, for walking a hierarchy. Supertypes
     * whose original classifier is not a class, such as type parameters, are dropped. The resolver
     * may replace a class; when it returns null, the original class is kept.
     */
    @Override
    public Iterable getNeighbors(Object obj) {
        ClassResolver resolver = (ClassResolver) this.delegate;
        Iterable supertypes = ((ClassElement) obj).getTypeConstructor().getSupertypes();
        ArrayList arrayList = new ArrayList();
        for (TypeRef supertype : (Iterable<TypeRef>) supertypes) {
            ClassifierElement classifier = supertype.getConstructor().getDeclaration();
            ClassElement resolved = null;
            ClassifierElement original;
            if (classifier != null) {
                original = classifier.getOriginal();
            } else {
                original = null;
            }
            ClassElement classElement;
            if (original instanceof ClassElement) {
                classElement = (ClassElement) original;
            } else {
                classElement = null;
            }
            if (classElement != null) {
                resolved = resolver.resolve(classElement);
                if (resolved == null) {
                    resolved = classElement;
                }
            }
            if (resolved != null) {
                arrayList.add(resolved);
            }
        }
        return arrayList;
    }

    /**
     * Steps the held number down to an integer bound and wraps it as a kind 6 instance. At the
     * LOWER value it returns LOWER_SENTINEL instead of stepping.
     */
    public MultiRenderer getLowerBound() {
        BoundedNumber bounded = (BoundedNumber) this.delegate;
        NumberDomain domain = bounded.domain;
        BigNumber current = bounded.value;
        BoundedNumber result;
        if (ObjectUtils.areEqual(current, BoundedNumber.LOWER)) {
            result = new BoundedNumber(domain, BoundedNumber.LOWER_SENTINEL);
        } else {
            DigitArray digits = current.significand;
            int scale = current.scale;
            // When any of the low `scale` digit words is non-zero, the significand is shifted
            // right by `scale` and one is added before the later subtraction of ONE.
            if (scale != 0) {
                for (int i = 0; i < scale; i++) {
                    if (digits.digits[i] != 0) {
                        DigitArray shifted = current.significand.shiftRight(scale);
                        ValueHolder base = shifted.base;
                        int[] one = {1};
                        int length;
                        // Drop trailing zero words of the constant one.
                        for (length = 1; length > 0 && one[length - 1] == 0; length--) {}
                        digits = shifted.add(length == 0 ? DigitArray.zeroOf(base)
                                : length == 1 ? new DigitArray(base, 1, one)
                                        : new DigitArray(base, 1, Arrays.copyOf(one, length)));
                        break;
                    }
                }
            }
            // The digits are used with scale 0 and ONE is subtracted. A result at or above UPPER
            // is replaced by `pickBound(current, UPPER)`.
            BigNumber next = (digits.isZero() ? new BigNumber(digits, 0) : new BigNumber(digits.shiftRight(0), 0))
                    .minus(BoundedNumber.ONE);
            BigNumber upper = BoundedNumber.UPPER;
            BigNumber bound = next.compareTo(upper) >= 0 ? SharedFunctions.pickBound(current, upper) : next;
            result = new BoundedNumber(domain, bound);
        }
        return new MultiRenderer(6, result);
    }

    /**
     * Shifts the significand right by its scale, uses it with scale 0 and adds ONE. A result at or
     * below LOWER is replaced by `pickBound(LOWER, current)`. At UPPER itself the result is
     * UPPER_SENTINEL.
     */
    public MultiRenderer getUpperBound() {
        BoundedNumber bounded = (BoundedNumber) this.delegate;
        NumberDomain domain = bounded.domain;
        BigNumber current = bounded.value;
        BoundedNumber result;
        if (ObjectUtils.areEqual(current, BoundedNumber.UPPER)) {
            result = new BoundedNumber(domain, BoundedNumber.UPPER_SENTINEL);
        } else {
            DigitArray shifted = current.significand.shiftRight(current.scale);
            BigNumber next = (shifted.isZero() ? new BigNumber(shifted, 0) : new BigNumber(shifted.shiftRight(0), 0))
                    .plus(BoundedNumber.ONE);
            BigNumber lower = BoundedNumber.LOWER;
            BigNumber bound = next.compareTo(lower) <= 0 ? SharedFunctions.pickBound(lower, current) : next;
            result = new BoundedNumber(domain, bound);
        }
        return new MultiRenderer(6, result);
    }

    /**
     * Shared by `visitFunction` and the full-function accessor policy.
     * `startFromDeclarationKeyword` skips the prefix before "fun"; starting from the name also
     * skips "fun", type parameters and the receiver.
     */
    public void renderFunction(FunctionElement function, StringBuilder stringBuilder) {
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        RendererOptions options = renderer.options;
        if (!renderer.getStartFromName()) {
            if (!(Boolean) options.startFromDeclarationKeyword.value) {
                List contextReceivers = function.getContextReceiverParameters();
                renderer.renderContextReceivers(stringBuilder, contextReceivers);
                renderer.renderAnnotations(stringBuilder, function, null);
                renderer.renderVisibility(function.getVisibility(), stringBuilder);
                renderer.renderModalityForCallable(function, stringBuilder);
                // Without full modifiers only "suspend" is rendered among the function modifiers.
                if ((Boolean) options.fullFunctionModifiers.value) {
                    renderer.renderMemberModifiers(function, stringBuilder);
                }
                renderer.renderOverride(function, stringBuilder);
                if ((Boolean) options.fullFunctionModifiers.value) {
                    // Inherited operator/infix modifiers are only repeated when modifiers are always rendered.
                    boolean operator = false;
                    // Example: an operator function that overrides another operator function omits
                    // "operator" unless `alwaysRenderModifiers` is on. The infix check below
                    // follows the same rule.
                    if (function.isOperator()) {
                        operator = true;
                        for (Object overridden : function.getOverridden()) {
                            if (((FunctionElement) overridden).isOperator()) {
                                operator = (Boolean) options.alwaysRenderModifiers.value;
                                break;
                            }
                        }
                    }
                    boolean infix = false;
                    if (function.isInfix()) {
                        infix = true;
                        for (Object overridden : function.getOverridden()) {
                            if (((FunctionElement) overridden).isInfix()) {
                                infix = (Boolean) options.alwaysRenderModifiers.value;
                                break;
                            }
                        }
                    }
                    renderer.renderModifier(stringBuilder, function.isTailrec(), "tailrec");
                    renderer.renderModifier(stringBuilder, function.isSuspend(), "suspend");
                    renderer.renderModifier(stringBuilder, function.isInline(), "inline");
                    renderer.renderModifier(stringBuilder, infix, "infix");
                    renderer.renderModifier(stringBuilder, operator, "operator");
                } else {
                    renderer.renderModifier(stringBuilder, function.isSuspend(), "suspend");
                }
                renderer.renderMemberKind(function, stringBuilder);
                if (renderer.getVerbose()) {
                    if (function.isHiddenToOvercomeSignatureClash()) {
                        stringBuilder.append("/*isHiddenToOvercomeSignatureClash*/ ");
                    }
                    if (function.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        stringBuilder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ");
                    }
                }
            }
            stringBuilder.append(renderer.renderKeyword("fun"));
            stringBuilder.append(" ");
            List typeParameters = function.getTypeParameters();
            renderer.renderTypeParameters(stringBuilder, typeParameters, true);
            renderer.renderReceiver(function, stringBuilder);
        }
        renderer.appendName(function, stringBuilder, true);
        List valueParameters = function.getValueParameters();
        renderer.renderValueParameters(stringBuilder, valueParameters, function.hasStableParameterNames());
        renderer.renderReceiverAfterName(function, stringBuilder);
        TypeRef returnType = function.getReturnType();
        // With `unitReturnType` off, a non-null Unit return type is omitted, so `fun f()` is
        // printed rather than `fun f(): Unit`. Otherwise ": " is followed by the type, or "[NULL]"
        // when no type is known.
        if (!(Boolean) options.withoutReturnType.value) {
            if (!(Boolean) options.unitReturnType.value && returnType != null) {
                RelativeName builtinsName = BuiltInChecks.BUILTINS_NAME;
                if (!BuiltInChecks.isTypeOf(returnType, BuiltInNames.UNIT)) {
                    stringBuilder.append(": ");
                    stringBuilder.append(returnType == null ? "[NULL]" : renderer.renderType(returnType));
                }
            } else {
                stringBuilder.append(": ");
                stringBuilder.append(returnType == null ? "[NULL]" : renderer.renderType(returnType));
            }
        }
        List typeParameters = function.getTypeParameters();
        renderer.renderWhereSuffix(stringBuilder, typeParameters);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.delegate, bundle);
    }

    /**
     * Months are taken as 1-based. Example: month 3 picks labels[2], followed by a space and the
     * year's digits.
     */
    @Override
    public CharSequence formatLabel(DateItem item) {
        return new SpannableStringBuilder().append(((CharSequence[]) this.delegate)[item.date.month - 1]).append(" ")
                .append(String.valueOf(item.date.year));
    }

    /**
     * Policy ordinal 0 renders modifiers then "getter for " or "setter for " plus the property.
     * Ordinal 1 renders the accessor as a full function. Ordinal 2 renders nothing. Any other
     * ordinal is treated as unreachable.
     */
    public void renderAccessor(AccessorElement accessor, StringBuilder stringBuilder, String accessorKind) {
        DeclarationRenderer renderer = (DeclarationRenderer) this.delegate;
        int ordinal = ((AccessorPolicy) renderer.options.accessorRenderingPolicy.value).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return;
                }
                CoroutineGuard.unreachable();
                return;
            }
            renderFunction(accessor, stringBuilder);
            return;
        }
        renderer.renderMemberModifiers(accessor, stringBuilder);
        stringBuilder.append(accessorKind.concat(" for "));
        renderer.renderProperty(accessor.correspondingProperty, stringBuilder);
    }

    /**
     * Only bounded-number instances (kind 6) show the number's text; every other role uses
     * Object's default form.
     */
    @Override
    public String toString() {
        if (this.kind != 6) {
            return super.toString();
        }
        return ((BoundedNumber) this.delegate).text;
    }

    /**
     * Returning false leaves menu item selection unhandled here, so it is left to other handlers.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }
}
