/*
 * Identifies a class by its package name, its possibly dotted relative name inside that package,
 * and a local flag. It derives the dotted full name and a slash form that converts only the
 * package part. It also derives ids for nested or outer classes, which keep the same package and
 * flag. Equality and hashing use all three fields.
 */
package unnamed;

public final class KotlinClassId {

    public final PackageName packageFqName;
    public final PackageName relativeClassName;
    public final boolean local;

    public KotlinClassId(PackageName packageFqName, PackageName relativeClassName, boolean local) {
        packageFqName.getClass();
        relativeClassName.getClass();
        this.packageFqName = packageFqName;
        this.relativeClassName = relativeClassName;
        this.local = local;
        // the result of this check is not used
        relativeClassName.fqName.isRoot();
    }

    /**
     * A name containing '/' goes through HashUtil.surround with backtick arguments; any other name
     * is returned unchanged.
     */
    public static final String escapeSegment(PackageName name) {
        String str = name.fqName.value;
        if (StringUtil.contains(str, '/')) {
            return HashUtil.surround('`', "`", str);
        }
        return str;
    }

    /**
     * For package a.b and relative name C.D the result is a.b.C.D. With the root package it is
     * just C.D.
     */
    public final PackageName combinedClassId() {
        if (this.packageFqName.fqName.isRoot()) {
            return this.relativeClassName;
        }
        return new PackageName(this.packageFqName.fqName.value + "." + this.relativeClassName.fqName.value);
    }

    /**
     * Only the package's dots turn into slashes: package a.b with C.D gives a/b/C.D, while the
     * root package gives just the escaped C.D.
     */
    public final String internalName() {
        if (this.packageFqName.fqName.isRoot()) {
            return escapeSegment(this.relativeClassName);
        }
        PackageName packageName = this.packageFqName;
        StringBuilder sb = new StringBuilder(CharReplaceUtil.replaceChar(packageName.fqName.value, '.', '/'));
        sb.append("/");
        sb.append(escapeSegment(this.relativeClassName));
        return sb.toString();
    }

    public final KotlinClassId nestedClass(RelativeName name) {
        name.getClass();
        return new KotlinClassId(this.packageFqName, this.relativeClassName.child(name), this.local);
    }

    /**
     * Returns null for a top-level class, whose relative name has the root as parent. For C.D it
     * returns the id of C in the same package.
     */
    public final KotlinClassId outerClass() {
        PackageName parent = this.relativeClassName.parent();
        if (parent.fqName.isRoot()) {
            return null;
        }
        return new KotlinClassId(this.packageFqName, parent, this.local);
    }

    /**
     * Returns the last segment of the relative name, for example D for C.D.
     */
    public final RelativeName parentPackage() {
        return this.relativeClassName.fqName.shortName();
    }

    public final boolean isNestedClass() {
        return !this.relativeClassName.parent().fqName.isRoot();
    }

    public KotlinClassId(PackageName packageFqName, RelativeName name) {
        this(packageFqName, Checks.toPackageName(name), false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KotlinClassId)) {
            return false;
        }
        KotlinClassId other = (KotlinClassId) obj;
        if (!ObjectsUtil.areEqual(this.packageFqName, other.packageFqName)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.relativeClassName, other.relativeClassName)) {
            return false;
        }
        return this.local == other.local;
    }

    @Override
    public final int hashCode() {
        int result = this.packageFqName.hashCode() * 31;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, which keeps the
        // hash consistent with equals on local.
        return (this.relativeClassName.hashCode() + result) * 31 + (this.local ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // A root-package id prints with a leading slash, so C in the root package prints as /C.
        if (this.packageFqName.fqName.isRoot()) {
            return "/" + internalName();
        }
        return internalName();
    }
}
