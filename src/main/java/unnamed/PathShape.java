/*
 * Holds a named vector path as an array of nodes, each node with a type and numeric params. The
 * copy constructor deep-copies the nodes, and setPathData replaces the array only when its shape
 * differs, otherwise overwriting values in place.
 */
package unnamed;

public abstract class PathShape extends VectorNode {
  public PathNode[] pathData = null;
  public String pathName;
  public int pathCount = 0;

  public PathShape() {
    super();
  }

  public PathShape(PathShape other) {
    this.pathName = other.pathName;
    this.pathData = ObjectsUtil.deepCopy(other.pathData);
  }

  /**
   * This returns the internal array itself, so changes made through it change this shape.
   */
  public PathNode[] getPathData() {
    return this.pathData;
  }

  public String getPathName() {
    return this.pathName;
  }

  public void setPathData(PathNode[] pathData) {
    if (!ObjectsUtil.isSameShape(this.pathData, pathData)) {
      this.pathData = ObjectsUtil.deepCopy(pathData);
      return;
    }

    // When the shapes match, the existing node objects are kept and only their type and params are
    // overwritten, so holders of these nodes see the new values without any new allocation.
    PathNode[] thisData = this.pathData;
    for (int i = 0; i < pathData.length; i++) {
      thisData[i].type = pathData[i].type;
      for (int j = 0; j < pathData[i].params.length; j++) {
        thisData[i].params[j] = pathData[i].params[j];
      }
    }
  }
}
