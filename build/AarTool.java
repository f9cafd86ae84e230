/*
 * Works as one pass over static state: main stores base, target and frameworkRes, then unpack
 * feeds a list of res folders and a map of R.txt files into compileResources, which hands its
 * final id table to writeLibraryRs. compileResources runs aapt twice around dump. Pass one reports
 * what exists. The hand-kept R ids and the chosen type ids are then written as public.xml and
 * ids.xml, and pass two must reproduce every pinned id or the build stops. Finished work is
 * recognized by stamp files and by the cached lstar.apk, while the pin folder and the generated R
 * folder are rebuilt from scratch on each run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run at Maven's initialize phase (single-file program: java build/AarTool.java BASEDIR TARGET FRAMEWORK_RES).
 * Maven puts no AAR on a class path and aapt v1 reads no aapt2-era resources as they are, so this:
 * 1. unpacks each AAR listed in TARGET/aars-main.txt (classes into TARGET/classes) and TARGET/aars-test.txt
 *    (test-only ones into TARGET/test-classes), with their res folders rewritten for aapt v1;
 * 2. compiles src/main/res with the AARs' res into TARGET/resources.ap_ with the ids of the hand-kept R.java files
 *    pinned through a generated public.xml, and checks every pinned id in the table;
 * 3. writes each AAR package's R from its R.txt with the table's ids, and Robolectric's test_config.properties.
 */
public class AarTool {
    /**
     * Set once by main from its first two arguments as absolute paths. Every other method resolves
     * its inputs and outputs against them, so none of them may run before main assigns these.
     */
    static Path base, target;
    /**
     * Path of the framework resource package, passed to every aapt call with -I and dumped by
     * writeLibraryRs for android attr ids.
     */
    static String frameworkRes;
    static final String APP_PACKAGE = "purple.night.videopriva";
    /**
     * Each file is parsed by readHandKeptR, and its fields become the ids pinned in pass two. The
     * two packages these files sit in are skipped by writeLibraryRs.
     */
    static final String[] HAND_KEPT_R = {
        "src/main/java/purple/night/videopriva/R.java",
        "src/main/java/com/solrarex/shuge_sdk_v1/R.java"};

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        frameworkRes = args[2];
        List<String> mainAars = readList(target.resolve("aars-main.txt"));
        // Copied because readList returns a fixed-size or immutable list, on which removeAll would
        // throw. An AAR on both lists is dropped from the test list, so it is unpacked once, into
        // classes only.
        List<String> testAars = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        testAars.removeAll(mainAars);

        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        List<Path> resDirs = new ArrayList<>();
        // Keyed by manifest package in sorted order. AARs that declare the same package add their
        // R.txt files to one list, which later becomes a single R class.
        Map<String, List<Path>> rTxtByPackage = new TreeMap<>();
        for (String aar : mainAars) {
            Path dir = unpack(aar, classes);
            // Res folders are collected in list order, and each is handed to aapt as its own -S
            // folder.
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            Path rTxt = dir.resolve("R.txt");
            // An empty or absent R.txt means no generated R for that AAR.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                rTxtByPackage.computeIfAbsent(manifestPackage(dir), k -> new ArrayList<>()).add(rTxt);
            }
        }
        // Test-only AARs contribute classes only: their res folders and R.txt are never compiled.
        for (String aar : testAars) unpack(aar, testClasses);

        // Runs after all unpacking, since pass one and writeLibraryRs need every rewritten res
        // folder and every R.txt.
        compileResources(resDirs, rTxtByPackage);
        writeTestConfig(testClasses);
    }

    /**
     * Reads one line of AAR paths joined by the platform path separator, e.g. "a.aar:b.aar" on
     * Unix gives two entries. A missing or blank file gives an empty list.
     */
    static List<String> readList(Path file) throws IOException {
        if (!Files.exists(file)) return List.of();
        String text = Files.readString(file).trim();
        if (text.isEmpty()) return List.of();
        return Arrays.asList(text.split(File.pathSeparator));
    }

    // ---- AARs ----

    static Path unpack(String aarPath, Path classesOut) throws IOException {
        Path aar = Paths.get(aarPath);
        // The file name without .aar names the unpack folder, e.g. /repo/foo-1.0.aar unpacks to
        // TARGET/aar/foo-1.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        Path stamp = dir.resolve(".unpacked");
        // Work is skipped only when both the folder's stamp and the marker in this class output
        // exist. If either is missing, the folder is wiped and everything is redone, jar
        // extraction and the res rewrite included.
        if (Files.exists(stamp) && Files.exists(classesOut.resolve(".aar-" + name))) return dir;
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the unpack folder, such as ../x, are
                // skipped.
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // classes.jar is extracted first and the libs jars after it in sorted order. Copies
        // replace existing files, so for a class present in several jars the last one extracted
        // wins.
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (var s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        for (Path jar : jars) extractJar(jar, classesOut);
        if (Files.isDirectory(dir.resolve("res"))) rewriteRes(dir.resolve("res"));
        // Stamps are written last, so an unpack that throws midway leaves no stamp and is redone
        // on the next run.
        Files.writeString(stamp, aarPath);
        Files.writeString(classesOut.resolve(".aar-" + name), aarPath);
        return dir;
    }

    static void extractJar(Path jar, Path out) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directories, module-info classes and signature files directly under META-INF are
                // not copied into the shared class folder. Other entries overwrite same-path files
                // from earlier jars.
                if (e.isDirectory() || n.endsWith("module-info.class") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                Path p = out.resolve(n).normalize();
                // Same guard as in unpack: an entry whose normalized path falls outside out is
                // dropped.
                if (!p.startsWith(out)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(zip, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path aarDir) throws IOException {
        // Reading throws if the unpacked AAR has no AndroidManifest.xml. Only the first package
        // attribute counts, and without one the result is an empty string, which writeLibraryRs
        // skips.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(aarDir.resolve("AndroidManifest.xml")));
        return m.find() ? m.group(1) : "";
    }

    /** Rewrites the aapt2-only syntax that aapt v1 rejects. */
    static void rewriteRes(Path res) throws IOException {
        // Only .xml files anywhere under res are read or rewritten.
        List<Path> files;
        try (var s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).toList();
        }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        // Macros are gathered from every file first, because a reference may sit in a different
        // file from its definition. A later definition of the same name replaces an earlier one.
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : files) {
            String text = Files.readString(f), orig = text;
            // Definitions are removed from each file before its references are expanded.
            text = macro.matcher(text).replaceAll("");
            // Up to five passes follow macros whose value names another macro: with a → @macro/b
            // and b → @string/x, pass one yields @macro/b and pass two @string/x. An unknown name
            // becomes @null, and references left after five passes stay as they are.
            for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
                text = macroRef.matcher(text).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), "@null")));
            }
            // A bare <id name="x"/> becomes the equivalent item of type id.
            text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // A percentage dimen becomes a float-format item that keeps the sign and digits and
            // drops the %, e.g. 50% gives 50.
            text = text.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+)%\\s*</dimen>",
                "<item name=\"$1\" type=\"dimen\" format=\"float\">$2</item>");
            // Only attr tags whose name starts with android: lose their format attribute; other
            // attrs keep theirs.
            text = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(text)
                .replaceAll(r -> Matcher.quoteReplacement(r.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            // In folders whose name starts with layout (layout, layout-land and so on), every
            // quoted @id/ reference becomes @+id/, which declares the id where it is used.
            if (f.getParent().getFileName().toString().startsWith("layout")) {
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Files are written back only when some substitution changed them.
            if (!text.equals(orig)) Files.writeString(f, text);
        }
    }

    // ---- resources ----

    record Res(String type, String name, int id) {}

    static void compileResources(List<Path> aarRes, Map<String, List<Path>> rTxtByPackage) throws Exception {
        Path appRes = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // Without the app manifest no aapt call can run, so resources, library R classes and the
        // pin check are all skipped. main still writes the test config.
        if (!Files.exists(manifest)) {
            System.out.println("AarTool: no manifest yet, resources skipped");
            return;
        }
        Path lstar = buildLStar();
        Path pinRes = target.resolve("generated-res/pins");
        // The pin folder starts empty on each run, so pass one sees no pins from an earlier build
        // and uses whatever ids aapt chooses.
        deleteTree(pinRes);
        Files.createDirectories(pinRes.resolve("values"));

        // Pass 1, no pins: which resources and types there are.
        Path apk = target.resolve("resources.ap_");
        // Both passes write the same resources.ap_, and the second overwrites the first.
        aapt(apk, lstar, appRes, pinRes, aarRes);
        Map<String, Res> table = dump(apk);

        // Pins: every entry of the hand-kept R files, and one entry of each other type on a free type id.
        Map<String, Integer> wanted = new LinkedHashMap<>();
        // When two files name the same key, the later file's value wins.
        for (String r : HAND_KEPT_R) wanted.putAll(readHandKeptR(base.resolve(r)));
        Map<String, String> realNames = new HashMap<>();
        // Maps each R field key back to the real resource name, e.g. style/Theme_App to Theme.App.
        // R field names use underscores where resource names may use dots, dashes or colons.
        for (Res r : table.values()) realNames.put(r.type + "/" + javaName(r.name), r.name);
        Set<Integer> typeIds = new TreeSet<>();
        Map<String, Integer> typeIdOf = new HashMap<>();
        for (var e : wanted.entrySet()) {
            String type = e.getKey().split("/")[0];
            // Bits 16 to 23 of an id are its type id: (0x7f040012 >> 16) & 0xff is 0x04. Every
            // type id seen in the hand-kept files is marked taken, and the last one seen per type
            // is remembered.
            typeIds.add((e.getValue() >> 16) & 0xff);
            typeIdOf.put(type, (e.getValue() >> 16) & 0xff);
        }
        wanted.keySet().removeIf(k -> k.startsWith("navigation/")); // aapt v1 reads no res/navigation; its type id stays taken
        StringBuilder pub = new StringBuilder("<resources>\n");
        StringBuilder ids = new StringBuilder("<resources>\n");
        List<String> missing = new ArrayList<>();
        Set<String> pinnedTypes = new HashSet<>();
        for (var e : wanted.entrySet()) {
            String type = e.getKey().split("/")[0];
            String real = realNames.get(e.getKey());
            // A non-id entry absent from the table cannot be pinned and is reported. An absent id
            // is still pinned, because ids.xml declares it.
            if (real == null && !type.equals("id")) {
                missing.add(e.getKey());
                continue;
            }
            // An id the table lacks is written under its R field name as it stands.
            if (real == null) real = e.getKey().split("/")[1];
            if (type.equals("id")) ids.append("  <item type=\"id\" name=\"").append(real).append("\"/>\n");
            // Pins the full id as eight hex digits, e.g. 0x7f040012.
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, real, e.getValue()));
            pinnedTypes.add(type);
        }
        Map<String, Res> firstOfType = new TreeMap<>();
        // Because the map is keyed by type and filled in table order, it holds the first entry
        // aapt listed for each type.
        for (Res r : table.values()) firstOfType.putIfAbsent(r.type, r);
        // Free type ids go above the pinned ones: aapt v1 wants attr as the first type that is present.
        int nextType = ((TreeSet<Integer>) typeIds).last() + 1;
        for (var e : firstOfType.entrySet()) {
            // Types already pinned through the hand-kept R keep their ids and need no extra entry.
            if (pinnedTypes.contains(e.getKey())) continue;
            // A type the hand-kept R names but without any pinned entries (navigation, or all of
            // its entries missing) keeps that file's type id.
            Integer known = typeIdOf.get(e.getKey());
            int t;
            if (known != null) {
                t = known;
            } else {
                while (typeIds.contains(nextType)) nextType++;
                t = nextType;
                typeIds.add(t);
            }
            // Pins only the type's first entry, at entry 0, which fixes the type's id, e.g. t = 5
            // gives 0x7f050000. aapt numbers the type's other entries.
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", e.getKey(), e.getValue().name, t));
        }
        pub.append("</resources>\n");
        ids.append("</resources>\n");
        Files.writeString(pinRes.resolve("values/public.xml"), pub);
        Files.writeString(pinRes.resolve("values/ids.xml"), ids);
        // Missing names only warn: the build goes on, and those keys are left out of the check
        // below.
        if (!missing.isEmpty()) System.out.println("AarTool: WARNING resources named by R.java but absent: " + missing);

        // Pass 2 with the pins, then check them.
        aapt(apk, lstar, appRes, pinRes, aarRes);
        table = dump(apk);
        Map<String, Integer> got = new HashMap<>();
        // Keys go through javaName so they match the R field keys in wanted.
        for (Res r : table.values()) got.put(r.type + "/" + javaName(r.name), r.id);
        List<String> wrong = new ArrayList<>();
        for (var e : wanted.entrySet()) {
            if (missing.contains(e.getKey())) continue;
            Integer id = got.get(e.getKey());
            // Every pinned key must come back with exactly the wanted id. Any mismatch or absence
            // is listed with its want and got values, and the build fails.
            if (id == null || id.intValue() != e.getValue()) wrong.add(e.getKey() + " want 0x" + Integer.toHexString(e.getValue()) + " got " + (id == null ? "none" : "0x" + Integer.toHexString(id)));
        }
        if (!wrong.isEmpty()) throw new IllegalStateException("AarTool: pinned ids differ: " + wrong);

        // The pass-two table, keyed by R field names, supplies every library id.
        writeLibraryRs(rTxtByPackage, got);
    }

    /**
     * Turns a resource name into its R field form, e.g. abc.def-x gives abc_def_x.
     */
    static String javaName(String name) {
        return name.replace('.', '_').replace('-', '_').replace(':', '_');
    }

    static Path buildLStar() throws Exception {
        Path dir = target.resolve("lstar");
        Path apk = dir.resolve("lstar.apk");
        // Built once per target folder and reused for as long as the apk exists.
        if (Files.exists(apk)) return apk;
        Files.createDirectories(dir.resolve("res/values"));
        // A package named android with one attr, lStar, at the id writeLibraryRs also gives it, so
        // aapt can resolve android:lStar through the second -I.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
            "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"),
            "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
            "-S", dir.resolve("res").toString(), "-I", frameworkRes, "-F", apk.toString()));
        return apk;
    }

    static void aapt(Path apk, Path lstar, Path appRes, Path pinRes, List<Path> aarRes) throws Exception {
        // --auto-add-overlay lets resources found only in later -S folders be added instead of
        // rejected.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
            "--max-res-version", "30", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
            "-I", frameworkRes, "-I", lstar.toString()));
        // The app res folder is optional. The pin folder always comes next, followed by the AAR
        // folders in main's order.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        cmd.add("-S"); cmd.add(pinRes.toString());
        for (Path p : aarRes) { cmd.add("-S"); cmd.add(p.toString()); }
        Path assets = base.resolve("src/main/assets");
        // Assets are packed only if the folder exists.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.add("-F"); cmd.add(apk.toString());
        run(cmd);
    }

    static Map<String, Res> dump(Path apk) throws Exception {
        // dump prints lines such as "resource 0x7f040012 pkg:attr/name:". The regex takes the id,
        // type and name, and the id is parsed as a long before the cast to int.
        String out = run(List.of("aapt", "dump", "resources", apk.toString()));
        Map<String, Res> table = new LinkedHashMap<>();
        Matcher m = Pattern.compile("resource 0x([0-9a-f]{8}) [^:\\s]+:([a-z-]+)/([^:\\s]+):").matcher(out);
        while (m.find()) {
            Res r = new Res(m.group(2), m.group(3), (int) Long.parseLong(m.group(1), 16));
            // A resource listed under several configurations keeps only its first line per
            // type/name.
            table.putIfAbsent(r.type + "/" + r.name, r);
        }
        return table;
    }

    static Map<String, Integer> readHandKeptR(Path file) throws IOException {
        Map<String, Integer> out = new LinkedHashMap<>();
        // The current inner class of R; fields seen before the first inner class are ignored.
        String type = null;
        Pattern cls = Pattern.compile("class (\\w+) \\{"), field = Pattern.compile("static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");
        for (String line : Files.readAllLines(file)) {
            Matcher c = cls.matcher(line);
            // Any "class X {" line other than R itself switches the type, e.g. public static final
            // class string { makes the following fields string/... keys.
            if (c.find() && !line.contains("class R ")) type = c.group(1);
            Matcher f = field.matcher(line);
            // styleable entries are skipped: their int fields are array indexes, not resource ids.
            if (type != null && !type.equals("styleable") && f.find()) {
                String v = f.group(2);
                // Decimal and hex values are both accepted, e.g. 0x7f040012 and 2130968594 give
                // the same int.
                out.put(type + "/" + f.group(1), v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : (int) Long.parseLong(v));
            }
        }
        return out;
    }

    // ---- library R classes ----

    static void writeLibraryRs(Map<String, List<Path>> rTxtByPackage, Map<String, Integer> ids) throws Exception {
        // Framework attr ids come from dumping the framework package, keyed by bare attr name,
        // e.g. text for android:text.
        Map<String, Integer> androidAttrs = new HashMap<>();
        Matcher m = Pattern.compile("resource 0x([0-9a-f]{8}) android:attr/(\\w+):")
            .matcher(run(List.of("aapt", "dump", "resources", frameworkRes)));
        while (m.find()) androidAttrs.put(m.group(2), (int) Long.parseLong(m.group(1), 16));
        // lStar is added by hand with the id buildLStar declares.
        androidAttrs.put("lStar", 0x01010647);

        Path outRoot = target.resolve("generated-sources/aar-r");
        // The whole generated tree is rebuilt on each run, so a package that is no longer present
        // leaves no old R behind.
        deleteTree(outRoot);
        for (var e : rTxtByPackage.entrySet()) {
            String pkg = e.getKey();
            // Packages with no name, the app's own package and the SDK package get no generated R,
            // since HAND_KEPT_R covers them.
            if (pkg.isEmpty() || pkg.equals(APP_PACKAGE) || pkg.equals("com.solrarex.shuge_sdk_v1")) continue;
            Map<String, Map<String, String>> classes = new TreeMap<>();
            // All R.txt files of one package fill one class map, so a field present in two files
            // keeps the last value read.
            for (Path rTxt : e.getValue()) readRTxt(rTxt, ids, androidAttrs, classes);
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n// Generated by build/AarTool.java from the AAR's R.txt with this build's ids.\npublic final class R {\n");
            for (var c : classes.entrySet()) {
                sb.append("  public static final class ").append(c.getKey()).append(" {\n");
                // Values starting with { become int[] fields and all others int. The fields are
                // public static but not final.
                for (var f : c.getValue().entrySet()) sb.append("    public static ").append(f.getValue().startsWith("{") ? "int[] " : "int ")
                    .append(f.getKey()).append(" = ").append(f.getValue()).append(";\n");
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path out = outRoot.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb);
        }
    }

    static void readRTxt(Path rTxt, Map<String, Integer> ids, Map<String, Integer> androidAttrs,
                         Map<String, Map<String, String>> classes) throws IOException {
        List<String> lines = Files.readAllLines(rTxt);
        for (int i = 0; i < lines.size(); i++) {
            // Each line reads as kind, type, name and value, e.g. "int string app_name
            // 0x7f0b0001". The value may hold spaces, so the split stops at four parts, and
            // shorter lines are skipped.
            String[] p = lines.get(i).trim().split("\\s+", 4);
            if (p.length < 4) continue;
            String type = p[1], name = p[2];
            if (p[0].equals("int") && !type.equals("styleable")) {
                // The R.txt value is ignored: the id comes from this build's table, and a resource
                // the table lacks is left out of the class.
                Integer id = ids.get(type + "/" + name);
                if (id != null) classes.computeIfAbsent(type, k -> new TreeMap<>()).put(name, String.format("0x%08x", id));
            } else if (p[0].equals("int[]")) {
                // The array's attrs are the following "int styleable NAME_attr index" lines.
                List<String[]> attrs = new ArrayList<>();
                while (i + 1 < lines.size()) {
                    String[] q = lines.get(i + 1).trim().split("\\s+", 4);
                    // Stops at the first line that is not an int styleable field prefixed with the
                    // array name and an underscore.
                    if (q.length < 4 || !q[0].equals("int") || !q[1].equals("styleable") || !q[2].startsWith(name + "_")) break;
                    i++;
                    String attr = q[2].substring(name.length() + 1);
                    // Foo_android_text names the framework attr text, and Foo_colorPrimary names
                    // this build's attr colorPrimary. An attr that resolves to neither gets 0.
                    Integer id = attr.startsWith("android_") ? androidAttrs.get(attr.substring(8)) : ids.get("attr/" + attr);
                    attrs.add(new String[]{q[2], String.valueOf(id == null ? 0 : id)});
                }
                // Sorting by unsigned id puts unresolved 0 first, then framework ids (0x01...),
                // then app ids (0x7f...). Each attr's index field becomes its position in this
                // order, not the index R.txt gave.
                attrs.sort(Comparator.comparingLong(a -> Integer.toUnsignedLong(Integer.parseInt(a[1]))));
                StringBuilder arr = new StringBuilder("{ ");
                Map<String, String> st = classes.computeIfAbsent("styleable", k -> new TreeMap<>());
                for (int k = 0; k < attrs.size(); k++) {
                    arr.append(k == 0 ? "" : ", ").append(String.format("0x%08x", Integer.parseInt(attrs.get(k)[1])));
                    st.put(attrs.get(k)[0], String.valueOf(k));
                }
                // The array itself, e.g. { 0x01010001, 0x7f040003 }, is stored as source text
                // under the array's name.
                st.put(name, arr.append(" }").toString());
            }
        }
    }

    static void writeTestConfig(Path testClasses) throws IOException {
        // Robolectric looks for this properties file at this fixed path on the test class path.
        Path f = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        // Points tests at the source manifest, the resource archive compileResources writes, the
        // source assets folder, and the app package for R.
        Files.writeString(f, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
            + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
            + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
            + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---- helpers ----

    static String run(List<String> cmd) throws Exception {
        // stderr is merged into stdout, so one stream carries all output.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The output is read to the end before waitFor, so the child cannot stall on a full pipe.
        p.getInputStream().transferTo(out);
        String text = out.toString(StandardCharsets.UTF_8);
        // A nonzero exit fails with the first two command words and the whole output. On success
        // the output is returned, which dump and writeLibraryRs parse.
        if (p.waitFor() != 0) throw new IllegalStateException("AarTool: failed: " + String.join(" ", cmd.subList(0, 2)) + "\n" + text);
        return text;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            // Reverse order puts each path after its children, so files go before their folders
            // and the root goes last.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
