/*
 * Two build steps, picked by the first argument. The unpack step extracts AAR archives named in a
 * dependency listing into one directory each, skips those whose stamp matches and removes
 * directories no longer listed. The res step gathers macros from every library's values files,
 * copies the app's and each library's res/ into a work tree while rewriting what aapt v1 cannot
 * read, runs aapt package, and reads back the R.txt it writes. Attributes removed from styleables
 * along the way (collected in a shared map) are re-added to that table, which then yields R.java
 * for the app and for library packages. The res step expects unpack's output in --aars.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper for a Gradle-less Android build (run with the JDK source launcher: `java AarTool.java ...`).
 *
 *   unpack --list=FILE --out=DIR
 *       extract every *.aar named in FILE (output of `dependency:list -DoutputAbsoluteArtifactFilename`)
 *       into out/<name>/ (skipped when already extracted from the same file; dirs of AARs no longer
 *       listed are deleted)
 *
 *   res --aars=DIR --manifest=F --res=DIR [--assets=DIR] --aapt=EXE --framework=framework-res.apk
 *       --android-all=android-all.jar --work=DIR --r-java=DIR --apk=resources.ap_ [--max-api=29]
 *       make every AAR's res/ linkable by aapt v1 against an old framework (copies under work/),
 *       run `aapt package`, then write R.java for the app package (all symbols) and for every library
 *       package that has an R.txt (only the library's own symbols), the way the Android Gradle plugin does.
 */
public class AarTool {

  /**
   * The first argument names the step; every later argument is read as --key=value into one map,
   * and a repeated key keeps its last value.
   */
  public static void main(String[] args) throws Exception {
    if (args.length == 0) throw new IllegalArgumentException("usage: unpack|res --key=value ...");
    Map<String, String> o = new HashMap<>();
    for (int i = 1; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      // The first two characters are cut off as the dashes, so "--out=build/aars" gives key "out"
      // and value "build/aars"; the argument must contain '='.
      o.put(args[i].substring(2, eq), args[i].substring(eq + 1));
    }
    switch (args[0]) {
      case "unpack" -> unpack(Path.of(o.get("list")), Path.of(o.get("out")));
      case "res" -> res(o);
      default -> throw new IllegalArgumentException(args[0]);
    }
  }

  // ------------------------------------------------------------------ unpack
  static void unpack(Path list, Path out) throws IOException {
    Files.createDirectories(out);
    Set<String> names = new HashSet<>();
    int n = 0;
    // Takes the first absolute path ending in .aar on a line; lines without one are ignored, so
    // the listing's other dependency types fall out here.
    Pattern aarPath = Pattern.compile("(/\\S+\\.aar)\\b");  // ...:aar:1.0:compile:~/.m2/.../x-1.0.aar -- module
    List<Path> aars = new ArrayList<>();
    for (String line : Files.readAllLines(list)) {
      Matcher m = aarPath.matcher(line);
      if (m.find()) aars.add(Path.of(m.group(1)));
    }
    for (Path aar : aars) {
      // The directory name is the file name minus ".aar"; two AARs with the same file name would
      // share one directory.
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      names.add(name);
      Path dir = out.resolve(name);
      Path marker = dir.resolve(".unpacked");
      // The stamp is "size:modified-millis", so a rebuilt AAR with a new size or time is extracted
      // again.
      String stamp = Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis();
      // An unchanged AAR is skipped; otherwise the old directory is wiped first so files dropped
      // from the new AAR do not linger.
      if (Files.exists(marker) && Files.readString(marker).equals(stamp)) continue;
      deleteTree(dir);
      Files.createDirectories(dir);
      try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
          // Each entry is normalized and must stay inside the AAR's directory; an entry such as
          // "../x" aborts the whole step with an IOException.
          Path t = dir.resolve(e.getName()).normalize();
          if (!t.startsWith(dir.normalize())) throw new IOException("bad entry " + e.getName());
          if (e.isDirectory()) { Files.createDirectories(t); continue; }
          // Parent directories are made per file because an archive need not contain directory
          // entries.
          Files.createDirectories(t.getParent());
          Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
      // The marker is written only after every entry is copied, so an interrupted extraction has
      // no marker and is redone next run.
      Files.writeString(marker, stamp);
      n++;
    }
    try (Stream<Path> s = Files.list(out)) {
      // Anything in the output directory, file or folder, whose name is not among this run's AARs
      // is deleted.
      for (Path d : s.toList()) if (!names.contains(d.getFileName().toString())) deleteTree(d);
    }
    System.out.println("[AarTool] " + names.size() + " AARs in " + out + " (" + n + " extracted now)");
  }

  // ------------------------------------------------------------------ res
  static final Pattern PKG = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");
  /**
   * Group 1 is the macro name, group 2 its body; DOTALL and the lazy body let a body span lines
   * and stop at the first closing tag.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  /**
   * Matches a dimen whose whole value is a number with % or %p, for example "50%p"; plain numbers
   * without % are left alone.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  /**
   * Groups: 1 the opening tag, 2 the styleable name, 3 the body, 4 the closing tag; fixValues
   * rebuilds each styleable from these.
   */
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * Only self-closing attr declarations named android:...; group 2 is the bare attribute name, and
   * groups 1 and 3 hold the other attributes such as format.
   */
  static final Pattern ANDROID_ATTR_DECL = Pattern.compile("<attr\\b([^>]*?)\\bname=\"android:([A-Za-z0-9_]+)\"([^>]*?)/>");
  /**
   * The leading whitespace is part of the match so removing an item leaves no blank line behind.
   */
  static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>", Pattern.DOTALL);
  static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
  /**
   * Finds a -vNN qualifier that ends the directory name or is followed by another qualifier, for
   * example "values-night-v31" gives 31.
   */
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");

  static void res(Map<String, String> o) throws Exception {
    long t0 = System.currentTimeMillis();
    Path aars = Path.of(o.get("aars")), work = Path.of(o.get("work")), rJava = Path.of(o.get("r-java"));
    Path manifest = Path.of(o.get("manifest")), appRes = Path.of(o.get("res")), apk = Path.of(o.get("apk"));
    String aapt = o.getOrDefault("aapt", "aapt"), framework = o.get("framework");
    int maxApi = Integer.parseInt(o.getOrDefault("max-api", "29"));

    // Names of attributes the linked framework declares; any android: attribute outside this set
    // is stripped before aapt sees it.
    Set<String> fwAttrs = frameworkAttrs(aapt, framework);
    // Ids of the runtime SDK's attributes, used later to re-add stripped attributes to styleable
    // arrays.
    Map<String, Integer> newAttrIds = androidAttrIds(Path.of(o.get("android-all")));

    // libraries: every unpacked AAR with resources or an R.txt
    List<Path> libs = new ArrayList<>();
    // Sorting fixes the library order, which decides the -S order and which library wins when two
    // define a macro of the same name.
    try (Stream<Path> s = Files.list(aars)) { libs.addAll(s.filter(Files::isDirectory).sorted().toList()); }
    Map<String, String> macros = new HashMap<>();
    for (Path lib : libs) {
      for (Path f : xmlFiles(lib.resolve("res"))) {
        // Only values* directories can hold macro definitions; the map is filled from all
        // libraries before any file is rewritten, so a reference resolves across libraries.
        if (!f.getParent().getFileName().toString().startsWith("values")) continue;
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }

    Path resWork = work.resolve("res");
    // The rewritten tree is rebuilt from scratch each run.
    deleteTree(resWork);
    // the app's own res/ goes through the same fixes (it comes first: the first -S wins over later ones)
    List<Path> resRoots = new ArrayList<>();
    if (Files.isDirectory(appRes)) resRoots.add(appRes);
    Map<String, Set<String>> droppedStyleableAttrs = new TreeMap<>();  // styleable -> android attrs aapt can't know
    List<String> resArgs = new ArrayList<>();
    Map<String, Set<String>> libSymbols = new TreeMap<>();  // package -> "type name" from the AAR's R.txt
    Stats st = new Stats();
    for (Path lib : libs) {
      String pkg = packageOf(lib.resolve("AndroidManifest.xml"));
      Path rtxt = lib.resolve("R.txt");
      if (pkg != null && Files.exists(rtxt)) {
        Set<String> syms = libSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>());
        for (String line : Files.readAllLines(rtxt)) {
          // An R.txt line such as "int id foo 0x7f000001" splits into java type, resource type,
          // name and value; "id foo" is kept as the symbol.
          String[] p = line.split(" ", 4);
          if (p.length >= 3) syms.add(p[1] + " " + p[2]);
        }
        // A package whose R.txt lists no symbols gets no library R class.
        if (syms.isEmpty()) libSymbols.remove(pkg);
      }
      if (Files.isDirectory(lib.resolve("res"))) resRoots.add(lib.resolve("res"));
    }
    for (Path src : resRoots) {
      // The app's tree goes to "_app", each library's to its unpacked directory name; the identity
      // check works because appRes itself was added to the list.
      Path dst = src == appRes ? resWork.resolve("_app") : resWork.resolve(src.getParent().getFileName().toString());
      boolean any = false;
      for (Path f : allFiles(src)) {
        String qualDir = f.getParent().getFileName().toString();
        Matcher vq = VERSION_QUALIFIER.matcher(qualDir);
        // A file under a qualifier newer than maxApi is not copied, for example values-v31 with
        // the default 29.
        if (vq.find() && Integer.parseInt(vq.group(1)) > maxApi) { st.droppedFiles++; continue; }
        Path t = dst.resolve(src.relativize(f).toString());
        Files.createDirectories(t.getParent());
        if (f.toString().endsWith(".xml")) {
          String x = Files.readString(f);
          // Values files get the values rewrites; other XML such as layouts or drawables only gets
          // macro inlining, id fixes and attribute stripping.
          x = qualDir.startsWith("values") ? fixValues(x, macros, fwAttrs, droppedStyleableAttrs, st)
                                           : fixXml(x, macros, fwAttrs, st);
          Files.writeString(t, x);
        } else {
          Files.copy(f, t);
        }
        any = true;
      }
      // Only trees that received at least one file are passed to aapt.
      if (any) { resArgs.add("-S"); resArgs.add(dst.toString()); }
    }

    // ---- aapt
    Files.createDirectories(work);
    Files.createDirectories(apk.getParent());
    // -J writes aapt's own R.java into aapt-r, which is not used further; --output-text-symbols
    // writes the R.txt read back below.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", framework, "-F", apk.toString(),
        "-m", "-J", work.resolve("aapt-r").toString(), "--output-text-symbols", work.toString()));
    // assets: the libraries' (e.g. ThreeTenABP's time-zone data) and the app's, merged into one
    // folder (aapt v1 takes one -A); the app's files win over a library's of the same path
    Path assetsWork = work.resolve("assets");
    deleteTree(assetsWork);
    List<Path> assetRoots = new ArrayList<>();
    // Library asset roots come first and the app's last, so with REPLACE_EXISTING the later copy
    // of a path overwrites the earlier one.
    for (Path lib : libs) if (Files.isDirectory(lib.resolve("assets"))) assetRoots.add(lib.resolve("assets"));
    if (o.containsKey("assets") && Files.isDirectory(Path.of(o.get("assets")))) assetRoots.add(Path.of(o.get("assets")));
    for (Path root : assetRoots) {
      for (Path f : allFiles(root)) {
        Path t = assetsWork.resolve(root.relativize(f).toString());
        Files.createDirectories(t.getParent());
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    if (!assetRoots.isEmpty()) { cmd.add("-A"); cmd.add(assetsWork.toString()); }
    cmd.addAll(resArgs);  // app first: the first -S wins, so the app overrides libraries
    Files.createDirectories(work.resolve("aapt-r"));
    // Output and errors are merged and read to the end before waiting, so a full pipe cannot stall
    // aapt.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) {
      System.err.println(out);
      throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    }
    if (!out.isBlank()) System.out.println(out.strip());

    // ---- R.java: symbols of the linked table, plus framework attrs that the old framework lacked
    LinkedHashMap<String, String> table = readRTxt(work.resolve("R.txt"));
    // Runs before any R.java is written so the app and library classes both see the re-added
    // attributes.
    injectFrameworkAttrs(table, droppedStyleableAttrs, newAttrIds);
    deleteTree(rJava);
    String appPkg = packageOf(manifest);
    writeR(rJava, appPkg, table, null);
    int missing = 0;
    for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
      // A library sharing the app's package is skipped: the app's R already holds every symbol.
      if (e.getKey().equals(appPkg)) continue;
      missing += writeR(rJava, e.getKey(), table, e.getValue());
    }
    System.out.printf("[AarTool] aapt linked %d res dirs (app + AARs) -> %s; R for %s + %d library packages"
            + " (%d lib symbols absent, set to 0); dropped %d files with -vNN > %d, %d unknown android: attrs,"
            + " %d macros inlined; %d ms%n",
        resArgs.size() / 2, apk, appPkg, libSymbols.size(), missing, st.droppedFiles, maxApi, st.droppedAttrs,
        macros.size(), System.currentTimeMillis() - t0);
    // Lists, per styleable, the attributes stripped from the resources and offered back to R.
    if (!droppedStyleableAttrs.isEmpty()) System.out.println("[AarTool] re-added to styleables: " + droppedStyleableAttrs);
  }

  static class Stats { int droppedFiles, droppedAttrs; }

  /**
   * Macro definitions are removed and references inlined first, so the later patterns see final
   * values.
   */
  static String fixValues(String x, Map<String, String> macros, Set<String> fw,
                          Map<String, Set<String>> dropped, Stats st) {
    x = MACRO.matcher(x).replaceAll("");                                  // aapt2-only <macro>: inlined below
    x = replaceMacros(x, macros);
    x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");  // aapt v1 knows only <item type="id">
    x = FRACTION_DIMEN.matcher(x).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    // declare-styleable: android:* attrs may not carry a format (aapt v1: "already defined"),
    // and attrs newer than the framework we link against are dropped here and re-added to R.
    Matcher m = STYLEABLE.matcher(x);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String name = m.group(2);
      Matcher a = ANDROID_ATTR_DECL.matcher(m.group(3));
      StringBuilder body = new StringBuilder();
      while (a.find()) {
        String attr = a.group(2);
        // An attribute the framework lacks is removed from the body and recorded under the
        // styleable's name for injectFrameworkAttrs.
        if (!fw.contains(attr)) {
          dropped.computeIfAbsent(name, k -> new TreeSet<>()).add(attr);
          st.droppedAttrs++;
          a.appendReplacement(body, "");
        } else {
          // A known attribute is reduced to its bare name, dropping format and other attributes.
          a.appendReplacement(body, Matcher.quoteReplacement("<attr name=\"android:" + attr + "\"/>"));
        }
      }
      a.appendTail(body);
      // The opening and closing tags are kept as they were; quoteReplacement keeps '$' or '\' in
      // the body from being read as group references.
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(4)));
    }
    m.appendTail(sb);
    x = sb.toString();
    // style items for framework attrs the old framework does not have
    Matcher si = STYLE_ITEM.matcher(x);
    sb = new StringBuilder();
    while (si.find()) {
      // Skipping appendReplacement leaves a kept item in place, because the next appendReplacement
      // or appendTail copies the unmatched text.
      if (fw.contains(si.group(1))) continue;
      st.droppedAttrs++;
      si.appendReplacement(sb, "");
    }
    si.appendTail(sb);
    return sb.toString();
  }

  static String fixXml(String x, Map<String, String> macros, Set<String> fw, Stats st) {
    x = replaceMacros(x, macros);
    // Every "@id/" reference becomes "@+id/", which declares the id if it is not yet known.
    x = x.replace("\"@id/", "\"@+id/");  // aapt v1 rejects forward references to ids declared later in the file
    Matcher m = XML_ANDROID_ATTR.matcher(x);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      // A known attribute stays; an unknown one is removed with its leading whitespace and
      // counted.
      if (fw.contains(m.group(1))) continue;
      st.droppedAttrs++;
      m.appendReplacement(sb, "");
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static String replaceMacros(String x, Map<String, String> macros) {
    // At most five passes resolve macros that refer to other macros; an unknown name is left as
    // written, and a deeper chain or a cycle keeps a reference after the fifth pass.
    for (int i = 0; i < 5 && x.contains("@macro/"); i++) {  // macros may refer to macros
      x = MACRO_REF.matcher(x).replaceAll(r -> Matcher.quoteReplacement(
          macros.getOrDefault(r.group(1), r.group())));
    }
    return x;
  }

  static Set<String> frameworkAttrs(String aapt, String framework) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Set<String> s = new HashSet<>();
    // Each attribute in aapt's dump has a "spec resource" line; the name after "android:attr/" is
    // collected.
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) {
        Matcher m = spec.matcher(l);
        if (m.find()) s.add(m.group(1));
      }
    }
    // A failed dump or one with no attributes stops the build instead of stripping every android:
    // attribute.
    if (p.waitFor() != 0 || s.isEmpty()) throw new IllegalStateException("cannot read attrs of " + framework);
    return s;
  }

  /** android.R.attr of the runtime SDK (the android-all jar Robolectric runs), by name. */
  static Map<String, Integer> androidAttrIds(Path androidAll) throws Exception {
    Map<String, Integer> m = new HashMap<>();
    // A null parent makes the loader see only the given jar; the class is loaded without running
    // its initializer, and only int fields are read.
    try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
      Class<?> c = Class.forName("android.R$attr", false, cl);
      for (var f : c.getFields()) if (f.getType() == int.class) m.put(f.getName(), f.getInt(null));
    }
    return m;
  }

  static LinkedHashMap<String, String> readRTxt(Path f) throws IOException {
    LinkedHashMap<String, String> t = new LinkedHashMap<>();  // "type name" -> "javaType value"
    for (String line : Files.readAllLines(f)) {
      String[] p = line.split(" ", 4);
      // Only four-part lines count; an array line splits as "int[]", "styleable", name, and the
      // brace list as one value. Insertion order follows the file, which injectFrameworkAttrs
      // relies on.
      if (p.length == 4) t.put(p[1] + " " + p[2], p[0] + " " + p[3]);
    }
    return t;
  }

  static void injectFrameworkAttrs(LinkedHashMap<String, String> t, Map<String, Set<String>> dropped,
                                   Map<String, Integer> ids) {
    for (Map.Entry<String, Set<String>> e : dropped.entrySet()) {
      // R.txt spells dots in styleable names as underscores.
      String st = e.getKey().replace('.', '_');
      String arr = t.get("styleable " + st);
      if (arr == null) continue;
      List<Integer> vals = new ArrayList<>();
      // Integer.decode reads the 0x-prefixed entries between the braces; an empty array yields no
      // values.
      for (String v : arr.substring(arr.indexOf('{') + 1, arr.lastIndexOf('}')).split(","))
        if (!v.isBlank()) vals.add(Integer.decode(v.trim()));
      // children: the "int styleable <st>_<attr> <index>" lines that follow the array in R.txt
      Map<Integer, String> idToChild = new HashMap<>();
      boolean in = false;
      // The child index lines follow their array directly; the walk stops at the first key that is
      // not "<styleable>_..." with an int value, mapping each child's attribute id to its suffix.
      for (var c : t.entrySet()) {
        if (c.getKey().equals("styleable " + st)) { in = true; continue; }
        if (!in) continue;
        if (!c.getKey().startsWith("styleable " + st + "_") || !c.getValue().startsWith("int ")) break;
        int idx = Integer.parseInt(c.getValue().substring(4).trim());
        idToChild.put(vals.get(idx), c.getKey().substring(("styleable " + st + "_").length()));
      }
      for (String a : e.getValue()) {
        Integer id = ids.get(a);
        if (id == null) continue;
        // Attributes without a runtime id are skipped; the others join the array under the child
        // name android_<attr>.
        vals.add(id);
        idToChild.put(id, "android_" + a);
      }
      // After sorting, indexes are recomputed: array {0x7f010003} with Foo_bar = 0 plus re-added
      // id 0x01010005 becomes {0x01010005, 0x7f010003}, Foo_android_x = 0 and Foo_bar = 1.
      Collections.sort(vals);
      t.put("styleable " + st, "int[] { " + vals.stream().map(v -> String.format("0x%08x", v))
          .collect(Collectors.joining(", ")) + " }");
      for (int i = 0; i < vals.size(); i++) {
        String child = idToChild.get(vals.get(i));
        // Existing keys keep their place in the map; new child keys are appended at its end.
        if (child != null) t.put("styleable " + st + "_" + child, "int " + i);
      }
    }
  }

  /** Writes pkg.R; with only != null, just those symbols (others absent from the table are written as 0). */
  static int writeR(Path root, String pkg, Map<String, String> table, Set<String> only) throws IOException {
    // A TreeMap makes nested classes appear in type-name order.
    Map<String, StringBuilder> byType = new TreeMap<>();
    int missing = 0;
    Collection<String> keys = only != null ? only : table.keySet();
    for (String k : keys) {
      String v = table.get(k);
      String type = k.substring(0, k.indexOf(' ')), name = k.substring(k.indexOf(' ') + 1);
      if (v == null) {
        missing++;
        // An absent key counts as an array when its name has no underscore or another requested
        // key extends it with "_", so "styleable Foo" becomes an empty array while a lone
        // "styleable Foo_bar" becomes int 0.
        v = k.startsWith("styleable ") && (!name.contains("_") || keys.stream().anyMatch(s -> s.startsWith(k + "_")))
            ? "int[] { }" : "int 0";
        // a child of an absent styleable keeps 0; an absent array stays empty
      }
      String jt = v.substring(0, v.indexOf(' ')), val = v.substring(v.indexOf(' ') + 1).trim();
      // Whatever precedes the opening brace of an array value is dropped, leaving a Java array
      // initializer.
      if (jt.equals("int[]")) val = "{" + val.substring(val.indexOf('{') + 1);
      byType.computeIfAbsent(type, x -> new StringBuilder())
          .append("    public static final ").append(jt).append(' ').append(name).append(" = ").append(val).append(";\n");
    }
    StringBuilder sb = new StringBuilder("/* generated by AarTool from aapt's R.txt */\npackage " + pkg
        + ";\n\npublic final class R {\n  private R() {}\n");
    for (var e : byType.entrySet())
      sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey())
          .append("() {}\n").append(e.getValue()).append("  }\n");
    sb.append("}\n");
    // The file goes under the package's directory path, for example a.b gives a/b/R.java.
    Path f = root.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb);
    return missing;
  }

  // ------------------------------------------------------------------ util
  static String packageOf(Path manifest) throws IOException {
    // Returns null for a missing manifest or one without a package attribute; res then gives that
    // library no R class.
    if (!Files.exists(manifest)) return null;
    Matcher m = PKG.matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static List<Path> allFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    // Sorted so copy order, and with it which file wins, is the same on every run.
    try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().toList(); }
  }

  static List<Path> xmlFiles(Path dir) throws IOException {
    return allFiles(dir).stream().filter(p -> p.toString().endsWith(".xml")).toList();
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      // Reverse path order deletes children before their parent directories, which must be empty
      // to delete.
      for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
    }
  }
}
