/*
 * Immutable value holding a node's text and the optional index of its parent node. equals,
 * hashCode and toString all use both fields, so two nodes are equal only when both text and parent
 * index match.
 */
package unnamed;

public final class InitialTreeNode {
   public final String text;
   /**
    * Null when no parent index was given, which is what the one-argument constructor leaves.
    */
   public final Integer parentIndex;

   public InitialTreeNode(String text) {
      this.text = text;
      this.parentIndex = null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InitialTreeNode)) {
         return false;
      } else {
         InitialTreeNode node = (InitialTreeNode)other;
         if (!ObjectsUtil.a(this.text, node.text)) {
            return false;
         } else {
            return ObjectsUtil.a(this.parentIndex, node.parentIndex);
         }
      }
   }

   @Override
   public final int hashCode() {
      int textHash = this.text.hashCode();
      Integer parent = this.parentIndex;
      int parentHash;
      if (parent == null) {
         parentHash = 0;
      } else {
         parentHash = parent.hashCode();
      }

      // For a text hash of 100 and a parent of 2, this gives 3102; a null parent adds 0. text must
      // not be null here.
      return textHash * 31 + parentHash;
   }

   @Override
   public final String toString() {
      String text = this.text;
      Integer parent = this.parentIndex;
      StringBuilder builder = new StringBuilder("InitialTreeNode(text=");
      builder.append(text);
      builder.append(", parentIndex=");
      builder.append(parent);
      builder.append(")");
      return builder.toString();
   }

   public InitialTreeNode(String text, Integer parentIndex) {
      this.text = text;
      this.parentIndex = parentIndex;
   }
}
