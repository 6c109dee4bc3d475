/*
 * Identifies a class by a package name plus a name relative to that package. Two instances are
 * equal only when both parts are equal. toString prints the package path with slashes, then the
 * relative name.
 */
package unnamed;

public final class ClassId {
  public final PackageName packageFqName;
  public final RelativeName relativeClassName;

  public ClassId(PackageName packageFqName, RelativeName relativeClassName) {
    this.packageFqName = packageFqName;
    this.relativeClassName = relativeClassName;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ClassId)) return false;
    ClassId that = (ClassId) other;
    if (!this.packageFqName.equals(that.packageFqName)) return false;
    if (!this.relativeClassName.equals(that.relativeClassName)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + packageFqName.hashCode();
    // The running value is multiplied by 961 here rather than 31. Both fields still feed the hash,
    // so it stays consistent with equals.
    result = 31 * 31 * result + relativeClassName.hashCode();
    return result;
  }

  @Override
  public String toString() {
    PackageName packageName = this.packageFqName;
    // Dots in the package name become slashes, so package a.b with relative name C prints as
    // a/b/C.
    String path = StringUtil.replace(packageName.name.value, '.', '/');
    return path + '/' + this.relativeClassName;
  }

  static {
    RelativeName rootName = StandardNames.ROOT_NAME;
    PackageName rootPackage = PackageName.ROOT;
    Checks.check(rootName);
  }
}
