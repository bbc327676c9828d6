/*
 * The build's Android step, run by Maven (exec-maven-plugin, generate-sources) with the JDK's
 * source launcher: java build/AndroidPrepare.java <project dir> <app package>.
 *
 * 1. Unzips the classes of every AAR that Maven resolved (target/aars.txt) into target/classes.
 * 2. Copies the app's res/ and each AAR's res/ into target/aar-prep, rewritten where Debian's
 *    aapt 1 against framework-res (API 29) refuses them, and runs aapt once: the app's R.java and
 *    target/resources.ap_, the resource apk that Robolectric reads.
 * 3. Makes the R's inner classes open and writes, for every other package that needs an R (each
 *    AAR's package and the extra packages below), a small R whose inner classes extend the app's.
 * 4. Writes com/android/tools/test_config.properties for Robolectric.
 * A fingerprint of the inputs lets it skip when nothing changed.
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All state is static and set by main before any helper runs: fingerprint needs base,
 * readFrameworkNames caches under prep, and sanitize needs frameworkNames, so main's order of
 * steps must stay.
 */
public class AndroidPrepare {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  /**
   * Packages that get a forwarding R whether or not an AAR declares them; one equal to the app
   * package is skipped.
   */
  static final List<String> EXTRA_R_PACKAGES = List.of("app.ongo.client.android", "io.intercom.android");

  static Path base, target, prep;
  static String appPackage;
  /**
   * Paths, relative to base, of the res files that sanitize rewrote; saved as
   * aar-prep/sanitized.txt and counted in the summary.
   */
  static final List<String> changes = new ArrayList<>();
  static Set<String> frameworkNames; // "attr/name", "color/name", ... public in framework-res

  public static void main(String[] args) throws Exception {
    base = Paths.get(args[0]).toAbsolutePath();
    appPackage = args[1];
    target = base.resolve("target");
    prep = target.resolve("aar-prep");
    Path classes = target.resolve("classes");
    Path gen = target.resolve("generated-sources/r");
    Path apk = target.resolve("resources.ap_");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res");
    Path assets = base.resolve("src/main/assets");

    List<Path> aars = new ArrayList<>();
    Path aarList = target.resolve("aars.txt");
    if (Files.exists(aarList)) {
      // aars.txt holds one line of AAR paths joined by the platform path separator. trim drops the
      // newline and blank pieces are skipped, so an empty file means no AARs. List order numbers
      // the res folders and settles clashes.
      for (String s : Files.readString(aarList).trim().split(File.pathSeparator)) {
        if (!s.isBlank()) aars.add(Paths.get(s));
      }
    }

    String fingerprint = fingerprint(aars, manifest, appRes, assets);
    Path stamp = prep.resolve("fingerprint.txt");
    // The skip needs every output present as well as a matching fingerprint, so deleting any of
    // them forces a full run. The test config is not checked, so it is rewritten here too.
    if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint) && Files.exists(apk)
        && Files.isDirectory(gen) && Files.exists(classes.resolve(".aar-extracted.txt"))) {
      System.out.println("[android] up to date");
      writeTestConfig(manifest, apk);
      return;
    }
    Files.createDirectories(prep);
    Files.createDirectories(classes);
    frameworkNames = readFrameworkNames();

    // 1. classes
    Path extractedList = classes.resolve(".aar-extracted.txt");
    // Deletes the class files that the last run recorded, so classes of an AAR that left the list
    // do not linger; folders and the project's own compiled classes stay.
    if (Files.exists(extractedList)) {
      for (String line : Files.readAllLines(extractedList)) {
        if (!line.isBlank()) Files.deleteIfExists(classes.resolve(line));
      }
    }
    List<String> extracted = new ArrayList<>();
    // The res copies and merged assets are rebuilt on each run, so nothing stale reaches aapt.
    deleteTree(prep.resolve("res"));
    Path mergedAssets = prep.resolve("assets"); // the app's assets and the AARs' (ThreeTenABP's TZDB.dat)
    deleteTree(mergedAssets);
    // App assets go in first, and an AAR asset is written only where its path is still free, so
    // the app wins over AARs and an earlier AAR wins over a later one.
    if (Files.isDirectory(assets)) copyTree(assets, mergedAssets);
    List<Path> resDirs = new ArrayList<>();
    Set<String> libPackages = new TreeSet<>();
    int n = 0;
    for (Path aar : aars) {
      n++;
      try (ZipFile zip = new ZipFile(aar.toFile())) {
        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
          ZipEntry entry = e.nextElement();
          String name = entry.getName();
          if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
            try (InputStream in = zip.getInputStream(entry)) {
              extractJar(in, classes, extracted);
            }
          } else if (name.startsWith("assets/") && !entry.isDirectory()) {
            Path dest = mergedAssets.resolve(name.substring(7));
            Files.createDirectories(dest.getParent());
            if (!Files.exists(dest)) {
              try (InputStream in = zip.getInputStream(entry)) { Files.copy(in, dest); }
            }
          } else if (name.equals("AndroidManifest.xml")) {
            String xml = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
            // The first package="..." names the package that needs an R. A manifest without one
            // adds nothing, and the TreeSet folds AARs that share a package into one.
            Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(xml);
            if (m.find()) libPackages.add(m.group(1));
          }
        }
        boolean hasRes = zip.stream().anyMatch(en -> en.getName().startsWith("res/") && !en.isDirectory());
        // Only an AAR with at least one file under res/ gets a folder and an -S entry.
        if (hasRes) {
          // For foo.aar, third in the list, this gives "003-foo"; the padding keeps the folders in
          // list order, after 000-app and before 999-compat.
          String dirName = String.format("%03d-%s", n, aar.getFileName().toString().replace(".aar", ""));
          Path out = prep.resolve("res").resolve(dirName);
          for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
            ZipEntry entry = e.nextElement();
            if (entry.isDirectory() || !entry.getName().startsWith("res/")) continue;
            Path dest = out.resolve(entry.getName().substring(4));
            Files.createDirectories(dest.getParent());
            try (InputStream in = zip.getInputStream(entry)) {
              Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
          }
          resDirs.add(out);
        }
      }
    }
    Files.write(extractedList, extracted);

    // 2. resources
    Path app = prep.resolve("res/000-app");
    if (Files.isDirectory(appRes)) copyTree(appRes, app);
    // The app's folder goes first because aapt takes the first match among its -S folders, so app
    // resources override an AAR's, and an earlier AAR's override a later one's.
    resDirs.add(0, app);
    Set<String> localAttrs = new TreeSet<>();
    Map<String, String> macros = new HashMap<>();
    // All macros are collected before any folder is rewritten, because a file may use a macro from
    // another folder; putIfAbsent keeps the first definition in resDirs order, so the app's comes
    // first.
    for (Path dir : resDirs) collectMacros(dir, macros);
    for (Path dir : resDirs) sanitize(dir, localAttrs, macros);
    // Added last, this folder declares each android_X attribute that sanitize made local, with a
    // format list wide enough for any value a style gives it.
    Path compat = prep.resolve("res/999-compat");
    Files.createDirectories(compat.resolve("values"));
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String a : localAttrs) sb.append("  <attr name=\"").append(a).append("\" format=\"string|float|dimension|integer|color|reference|boolean|enum|flags\"/>\n");
    sb.append("</resources>\n");
    Files.writeString(compat.resolve("values/compat_attrs.xml"), sb.toString());
    resDirs.add(compat);
    Files.write(prep.resolve("sanitized.txt"), changes);

    // Cleared so that R files of packages no longer needed disappear.
    deleteTree(gen);
    Files.createDirectories(gen);
    // -m writes R.java under package folders in gen, and --auto-add-overlay lets the folders after
    // the first add resources of their own instead of only overriding existing ones.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
        "-F", apk.toString()));
    if (Files.isDirectory(mergedAssets)) { cmd.add("-A"); cmd.add(mergedAssets.toString()); }
    for (Path dir : resDirs) { cmd.add("-S"); cmd.add(dir.toString()); }
    // Errors are merged into the output. The output is read fully before waitFor so that a full
    // pipe cannot stall aapt, and it is printed only on failure.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.out.println(out);
      throw new IllegalStateException("aapt failed (" + rc + ")");
    }

    // 3. R classes
    Path rJava = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
    String r = Files.readString(rJava);
    // Non-final inner classes can be extended by the stubs below, and the stubs' inherited static
    // fields let a library's R.string.x compile to the app's own field.
    r = r.replace("public static final class ", "public static class ");
    Files.writeString(rJava, r);
    List<String> inner = new ArrayList<>();
    Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
    while (m.find()) inner.add(m.group(1));
    Set<String> others = new TreeSet<>(libPackages);
    others.addAll(EXTRA_R_PACKAGES);
    // Keeps a stub from overwriting the app's own R.
    others.remove(appPackage);
    for (String pkg : others) {
      StringBuilder rs = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
      for (String c : inner) {
        rs.append("  public static class ").append(c).append(" extends ").append(appPackage).append(".R.").append(c).append(" {}\n");
      }
      rs.append("}\n");
      Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, rs.toString());
    }

    writeTestConfig(manifest, apk);
    Files.writeString(stamp, fingerprint);
    System.out.println("[android] " + aars.size() + " AARs, " + resDirs.size() + " res dirs, " + changes.size() + " rewrites, R for " + (others.size() + 1) + " packages");
  }

  /**
   * The paths are absolute because base was made absolute; Robolectric reads this file from the
   * test classpath, which includes target/test-classes.
   */
  static void writeTestConfig(Path manifest, Path apk) throws IOException {
    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
        + "\nandroid_custom_package=" + appPackage + "\n");
  }

  /**
   * Hashes the AAR paths in list order, the manifest, this script, and every res and assets file's
   * path relative to base together with its bytes, sorted so that walk order cannot change the
   * result.
   */
  static String fingerprint(List<Path> aars, Path manifest, Path res, Path assets) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    for (Path a : aars) md.update((a + "\n").getBytes());
    Path self = base.resolve("build/AndroidPrepare.java");
    for (Path p : List.of(manifest, self)) if (Files.exists(p)) md.update(Files.readAllBytes(p));
    for (Path dir : List.of(res, assets)) {
      if (!Files.isDirectory(dir)) continue;
      try (Stream<Path> s = Files.walk(dir)) {
        for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
          md.update(base.relativize(f).toString().getBytes());
          md.update(Files.readAllBytes(f));
        }
      }
    }
    return HexFormat.of().formatHex(md.digest());
  }

  /**
   * Copies each file of one jar into classes and records its name, skipping directories,
   * module-info, the manifest and signature files; a later jar overwrites a file of the same name.
   */
  static void extractJar(InputStream in, Path classes, List<String> extracted) throws IOException {
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String name = e.getName();
      if (e.isDirectory() || name.endsWith("module-info.class") || name.equals("META-INF/MANIFEST.MF")
          || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
      Path dest = classes.resolve(name);
      Files.createDirectories(dest.getParent());
      // Files.copy reads only the current entry, because a ZipInputStream ends each entry's data
      // at that entry's end. zin is left open, since closing it would close the caller's stream.
      Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
      extracted.add(name);
    }
  }

  static Set<String> readFrameworkNames() throws Exception {
    Path cache = prep.resolve("framework-names.txt");
    // The cache sits in aar-prep, which no run deletes whole, so framework-res is dumped only
    // once; deleting framework-names.txt forces a new dump.
    if (Files.exists(cache)) return new HashSet<>(Files.readAllLines(cache));
    Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
    Set<String> names = new TreeSet<>();
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([\\w-]+/[\\w.]+): flags=0x([0-9a-f]+)");
    try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = br.readLine()) != null; ) {
        Matcher m = spec.matcher(line);
        // A spec line yields a name such as "attr/textColor", which is kept only when its flags
        // carry the 0x40000000 bit.
        if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) names.add(m.group(1));
      }
    }
    int rc = p.waitFor();
    // Nothing matched also counts as failure, so an empty cache is never written.
    if (rc != 0 || names.isEmpty()) throw new IllegalStateException("aapt dump resources failed (" + rc + ", " + names.size() + " names)");
    Files.write(cache, names);
    return names;
  }

  // ---- resource rewriting -------------------------------------------------------------------

  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

  static void collectMacros(Path dir, Map<String, String> macros) throws IOException {
    for (Path f : xmlFiles(dir)) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.putIfAbsent(m.group(1), m.group(2).trim());
    }
  }

  static List<Path> xmlFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(f -> Files.isRegularFile(f) && f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
    }
  }

  static final Pattern ANDROID_ATTR_USE = Pattern.compile("\\s(android:([\\w]+))=\"[^\"]*\"");
  static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("<attr\\s+([^>]*?)name=\"android:(\\w+)\"([^>]*?)/>");
  /**
   * The leading whitespace is part of the match, so a dropped item leaves no indentation behind.
   */
  static final Pattern STYLE_ITEM_ANDROID = Pattern.compile("\\s*<item\\s+name=\"android:(\\w+)\"[^>]*>.*?</item>", Pattern.DOTALL);
  /**
   * The last branch is the ?android:name form, which always means an attribute.
   */
  static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(\\w+)/([\\w.]+)|\\?android:(\\w+)");
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");

  static void sanitize(Path dir, Set<String> localAttrs, Map<String, String> macros) throws IOException {
    for (Path f : xmlFiles(dir)) {
      String folder = f.getParent().getFileName().toString();
      boolean values = folder.startsWith("values");
      String s = Files.readString(f);
      String orig = s;
      if (values) {
        s = MACRO.matcher(s).replaceAll("");
        // <id name="foo"/> becomes <item type="id" name="foo"/>.
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // <dimen name="w">50%</dimen> becomes an item of type dimen and format fraction, with its
        // name and value kept.
        s = FRACTION_DIMEN.matcher(s).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // declare-styleable children naming framework attrs
        Matcher m = STYLEABLE_ANDROID_ATTR.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
          String attr = m.group(2);
          // Format attributes are dropped. A public framework attr keeps its android: name and its
          // other attributes, as in <attr name="android:textColor"/>; any other becomes a bare
          // <attr name="android_foo"/>, which is declared in compat_attrs.xml.
          String rest = (m.group(1) + m.group(3)).replaceAll("format=\"[^\"]*\"", "").trim();
          String rep;
          if (frameworkNames.contains("attr/" + attr)) {
            rep = "<attr name=\"android:" + attr + "\"" + (rest.isEmpty() ? "" : " " + rest) + "/>";
          } else {
            localAttrs.add("android_" + attr);
            rep = "<attr name=\"android_" + attr + "\"/>";
          }
          m.appendReplacement(out, Matcher.quoteReplacement(rep));
        }
        m.appendTail(out);
        s = out.toString();
        // style items naming framework attrs that API 29 lacks
        m = STYLE_ITEM_ANDROID.matcher(s);
        out = new StringBuilder();
        while (m.find()) {
          // The matched text is quoted because a $ or backslash in it would be read as group
          // syntax.
          m.appendReplacement(out, frameworkNames.contains("attr/" + m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        }
        m.appendTail(out);
        s = out.toString();
      } else {
        // Only "@id/ right after a quote becomes "@+id/, so an id that is referenced before any
        // layout declares it gets created.
        s = s.replace("\"@id/", "\"@+id/");
        Matcher m = ANDROID_ATTR_USE.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
          // An attribute naming a non-public framework attr is removed together with its value and
          // leading whitespace.
          m.appendReplacement(out, frameworkNames.contains("attr/" + m.group(2)) ? Matcher.quoteReplacement(m.group()) : "");
        }
        m.appendTail(out);
        s = out.toString();
      }
      // Runs after the drops and before the reference pass, so a framework reference inside a
      // macro value is checked too.
      for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey(), e.getValue());
      // references to framework resources that API 29 lacks
      Matcher m = ANDROID_REF.matcher(s);
      StringBuilder out = new StringBuilder();
      while (m.find()) {
        String type = m.group(1) != null ? m.group(1) : "attr";
        String name = m.group(1) != null ? m.group(2) : m.group(3);
        String rep = m.group();
        if (!frameworkNames.contains(type + "/" + name)) {
          // A reference that is not public in framework-res becomes #FF808080 for a colour, 0dp
          // for a dimension and @null otherwise, so @android:color/foo turns into #FF808080.
          rep = type.equals("color") ? "#FF808080" : type.equals("dimen") ? "0dp" : "@null";
        }
        m.appendReplacement(out, Matcher.quoteReplacement(rep));
      }
      m.appendTail(out);
      s = out.toString();
      // Only files whose text changed are written back and listed.
      if (!s.equals(orig)) {
        Files.writeString(f, s);
        changes.add(base.relativize(f).toString());
      }
    }
  }

  // ---- files --------------------------------------------------------------------------------

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.collect(Collectors.toList())) {
        Path dest = to.resolve(from.relativize(f).toString());
        if (Files.isDirectory(f)) Files.createDirectories(dest);
        else Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse path order deletes children before their folder, which must be empty before it can
      // be deleted.
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }
}
