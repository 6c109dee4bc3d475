/*
 * Turns the metadata in a class header (kotlinClass.b) into either a package scope (createScope)
 * or class data (readClassData). Both take the data array from header field e, or from f when e is
 * null, and keep it only for kinds in their allowed set. They then parse it together with the
 * string table from field g. A parse failure is rethrown only when the header version is within
 * the supported limit; otherwise the result is null. On success, both combine computeSignature,
 * hasMatchingVersion and computeStability, which read the header flags and version.
 */
package unnamed;

import java.util.Set;

public final class ClassMetadataReader {
   /**
    * Kinds accepted by readClassData; it holds only CLASS.
    */
   public static final Set CLASS_KINDS;
   /**
    * Kinds accepted by createScope: FILE_FACADE and MULTIFILE_CLASS_PART.
    */
   public static final Set FILE_FACADE_KINDS;
   /**
    * hasMatchingVersion compares the header version against this value with equals().
    */
   public static final ty2 VERSION_1_1_11;
   public static final ty2 VERSION_1_1_13;
   /**
    * Must be assigned before use, because most paths read it through getComponents, which fails
    * while it is null.
    */
   public ux0 components;

   /**
    * Returns null when there is no data, the kind is not allowed, the string table in field g is
    * missing, or parsing fails for a version outside the limit. The descriptor only flows into the
    * returned scope and its debug name.
    */
   public final qy0 createScope(f93 descriptor, bv3 kotlinClass) {
      pd0 header = kotlinClass.b;
      ty2 metadataVersion = (ty2) header.d;
      String[] data = (String[]) header.e;
      if (data == null) {
         data = (String[]) header.f;
      }

      if (data != null) {
         sg2 kind = (sg2) header.c;
         // Any other kind, CLASS included, drops the data here, so the method falls through to
         // null.
         if (!FILE_FACADE_KINDS.contains(kind)) {
            data = null;
         }
      } else {
         data = null;
      }

      if (data != null) {
         String[] strings = (String[]) header.g;
         if (strings != null) {
            s93 parsed;
            try {
               try {
                  // lets the catch below compile, the reader does not declare w22
                  if (false) {
                     throw (w22) null;
                  }
                  parsed = eb2.i(data, strings);
               } catch (w22 invalidProto) {
                  // The message appends kotlinClass.a(), the same text computeSignature uses as
                  // its location.
                  String message = "Could not read data from ".concat(kotlinClass.a());
                  throw new IllegalStateException(message, invalidProto);
               }
            } catch (Throwable failure) {
               this.getComponents().c.getClass();
               // The limit is the larger of the current version and ty2.g or ty2.h, picked by the
               // header's flag f. Versions are compared first by field b and then by field c.
               rr maxVersion = this.getCurrentVersion();
               rr strictVersion;
               if (metadataVersion.f) {
                  strictVersion = ty2.g;
               } else {
                  strictVersion = ty2.h;
               }

               int strictMajor = strictVersion.b;
               int maxMajor = maxVersion.b;
               if (strictMajor > maxMajor || strictMajor >= maxMajor && strictVersion.c > maxVersion.c) {
                  maxVersion = strictVersion;
               }

               int minor = metadataVersion.c;
               int major = metadataVersion.b;
               int compatible = 0;
               // Version 1.0 and any version with major 0 skip the check, so compatible stays 0
               // and their failures are swallowed as well.
               if ((major != 1 || minor != 0) && major != 0) {
                  int limitMajor = maxVersion.b;
                  // Here compatible becomes 1 when the version is above the limit, and the xor
                  // below inverts it. For example, header 2.1 against limit 2.0 gives 2 >= 2 and 1
                  // > 0, so compatible is set to 1 and flipped to 0, and null is returned.
                  if (major > limitMajor || major >= limitMajor && minor > maxVersion.c) {
                     compatible = 1;
                  }

                  compatible ^= 1;
               }

               // data of a compatible version should have been readable, so the failure is real
               if (compatible != 0) {
                  throw failure;
               }

               parsed = null;
            }

            if (parsed != null) {
               ia2 nameResolver = (ia2) parsed.k;
               lm3 packageProto = (lm3) parsed.l;
               this.computeSignature(kotlinClass);
               boolean matchingVersion = this.hasMatchingVersion(kotlinClass);
               fy0 stability = this.computeStability(kotlinClass);
               // The source bundles the class, its package data, the name resolver, the version
               // match and the stability.
               ka2 source = new ka2(kotlinClass, packageProto, nameResolver, matchingVersion, stability);
               ux0 currentComponents = this.getComponents();
               String debugName = "scope for " + source + " in " + descriptor;
               tt classNames = tt.o;
               return new qy0(descriptor, packageProto, nameResolver, metadataVersion, source, currentComponents, debugName, classNames);
            }
         }
      }

      return null;
   }

   /**
    * Returns UNSTABLE only when header flag bit 16 is set and bit 32 is clear. Flags 16 give
    * UNSTABLE; flags 48 and 0 give STABLE.
    */
   public final fy0 computeStability(bv3 kotlinClass) {
      this.getComponents().c.getClass();
      int flags = kotlinClass.b.b;
      if ((flags & 16) != 0 && (flags & 32) == 0) {
         return fy0.UNSTABLE;
      }
      return fy0.STABLE;
   }

   /**
    * When components is null, p22.Q is called with the field name. The throw null then ensures
    * this method never returns null.
    */
   public final ux0 getComponents() {
      ux0 current = this.components;
      if (current == null) {
         p22.Q("components");
         throw null;
      }
      return current;
   }

   /**
    * Returns null for a header version within the limit. Otherwise it builds lz1 from the header
    * version, ty2.g, the current version, the larger of the strict limit and the current version,
    * and the location from kotlinClass.a(). Version 1.0 and major-0 versions never count as
    * compatible here, so they always get a non-null result.
    */
   public final lz1 computeSignature(bv3 kotlinClass) {
      this.getComponents().c.getClass();
      pd0 header = kotlinClass.b;
      ty2 metadataVersion = (ty2) header.d;
      ty2 headerVersion = (ty2) header.d;
      rr maxVersion = this.getCurrentVersion();
      rr strictVersion;
      if (headerVersion.f) {
         strictVersion = ty2.g;
      } else {
         strictVersion = ty2.h;
      }

      int strictMajor = strictVersion.b;
      int maxMajor = maxVersion.b;
      if (strictMajor > maxMajor || strictMajor >= maxMajor && strictVersion.c > maxVersion.c) {
         maxVersion = strictVersion;
      }

      int minor = headerVersion.c;
      int major = headerVersion.b;
      int compatible = 0;
      if ((major != 1 || minor != 0) && major != 0) {
         int limitMajor = maxVersion.b;
         if (major > limitMajor || major >= limitMajor && minor > maxVersion.c) {
            compatible = 1;
         }

         compatible ^= 1;
      }

      // no error data for a compatible version
      if (compatible != 0) {
         return null;
      }

      ty2 currentVersion = ty2.g;
      ty2 expectedVersion = this.getCurrentVersion();
      ty2 ownVersion = this.getCurrentVersion();
      boolean strict = metadataVersion.f;
      ty2 strictLimit;
      if (strict) {
         strictLimit = currentVersion;
      } else {
         strictLimit = ty2.h;
      }

      int limitMajor = strictLimit.b;
      int ownMajor = ownVersion.b;
      // Uses the same larger-of rule as above, comparing field b first and then field c.
      ty2 expectedMax = limitMajor > ownMajor || limitMajor >= ownMajor && strictLimit.c > ownVersion.c ? strictLimit : ownVersion;
      String location = kotlinClass.a();
      return new lz1(metadataVersion, currentVersion, expectedVersion, expectedMax, location);
   }

   /**
    * Always returns ty2.g. The components call fails early when components or its field c is null.
    */
   public final ty2 getCurrentVersion() {
      this.getComponents().c.getClass();
      return ty2.g;
   }

   /**
    * True only when the header flags have bit 2 set and the header version equals VERSION_1_1_11.
    */
   public final boolean hasMatchingVersion(bv3 kotlinClass) {
      this.getComponents().c.getClass();
      this.getComponents().c.getClass();
      pd0 header = kotlinClass.b;
      return (header.b & 2) != 0 && ((ty2) header.d).equals(VERSION_1_1_11);
   }

   /**
    * Works like createScope but accepts only CLASS headers and parses with eb2.f instead of eb2.i.
    * The null cases and the rethrow rule for failures are the same.
    */
   public final b60 readClassData(bv3 kotlinClass) {
      pd0 header = kotlinClass.b;
      ty2 metadataVersion = (ty2) header.d;
      String[] data = (String[]) header.e;
      if (data == null) {
         data = (String[]) header.f;
      }

      if (data != null) {
         sg2 kind = (sg2) header.c;
         if (!CLASS_KINDS.contains(kind)) {
            data = null;
         }
      } else {
         data = null;
      }

      if (data != null) {
         String[] strings = (String[]) header.g;
         if (strings != null) {
            s93 parsed;
            try {
               try {
                  // lets the catch below compile, the reader does not declare w22
                  if (false) {
                     throw (w22) null;
                  }
                  parsed = eb2.f(data, strings);
               } catch (w22 invalidProto) {
                  String message = "Could not read data from ".concat(kotlinClass.a());
                  throw new IllegalStateException(message, invalidProto);
               }
            } catch (Throwable failure) {
               this.getComponents().c.getClass();
               rr maxVersion = this.getCurrentVersion();
               rr strictVersion;
               if (metadataVersion.f) {
                  strictVersion = ty2.g;
               } else {
                  strictVersion = ty2.h;
               }

               int strictMajor = strictVersion.b;
               int maxMajor = maxVersion.b;
               if (strictMajor > maxMajor || strictMajor >= maxMajor && strictVersion.c > maxVersion.c) {
                  maxVersion = strictVersion;
               }

               int minor = metadataVersion.c;
               int major = metadataVersion.b;
               int compatible = 0;
               if ((major != 1 || minor != 0) && major != 0) {
                  int limitMajor = maxVersion.b;
                  if (major > limitMajor || major >= limitMajor && minor > maxVersion.c) {
                     compatible = 1;
                  }

                  compatible ^= 1;
               }

               // data of a compatible version should have been readable, so the failure is real
               if (compatible != 0) {
                  throw failure;
               }

               parsed = null;
            }

            if (parsed != null) {
               ia2 nameResolver = (ia2) parsed.k;
               rl3 classProto = (rl3) parsed.l;
               this.computeSignature(kotlinClass);
               boolean matchingVersion = this.hasMatchingVersion(kotlinClass);
               // The version-match flag is wrapped in hh3 before it goes into the ch2 source.
               hh3 versionFlag = new hh3(matchingVersion);
               fy0 stability = this.computeStability(kotlinClass);
               ch2 source = new ch2(kotlinClass, versionFlag, stability);
               return new b60(nameResolver, classProto, metadataVersion, source);
            }
         }
      }

      return null;
   }

   static {
      // Built once at class load; these kind sets decide which of the two readers accepts a
      // header.
      CLASS_KINDS = i25.h0(sg2.CLASS);
      FILE_FACADE_KINDS = af.N0(new sg2[]{sg2.FILE_FACADE, sg2.MULTIFILE_CLASS_PART});
      new ty2(new int[]{1, 1, 2}, false);
      VERSION_1_1_11 = new ty2(new int[]{1, 1, 11}, false);
      VERSION_1_1_13 = new ty2(new int[]{1, 1, 13}, false);
   }
}
