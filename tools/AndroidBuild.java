/*
 * Android resource and AAR step of a Maven-only build (no Gradle, no Android SDK).
 *
 * Run by exec-maven-plugin in generate-sources as a single-file Java program
 * (java tools/AndroidBuild.java ...). It
 *   1. puts the classes of every AAR (classes.jar and libs/*.jar) into target/classes
 *      (main AARs) or target/test-classes (test-only AARs), because Maven puts no AAR
 *      on a class path;
 *   2. unpacks the main AARs' res/ folders, expands aapt2 <macro>s (which Debian's
 *      aapt2 2.19 does not know), and compiles them with aapt2 (cached per AAR set);
 *   3. links the app's res/ and AndroidManifest.xml with the libraries' resources
 *      against a framework resources APK, producing resources.ap_, the app's R.java
 *      and one R.java per library package holding only that library's symbols;
 *   4. writes com/android/tools/test_config.properties for Robolectric.
 *
 * Options (all paths may be relative to the working directory):
 *   --aapt2 PATH          aapt2 binary (default: aapt2 on PATH, then the Debian path)
 *   --framework FILE      framework resources (an android-all jar or android.jar)
 *   --manifest FILE       the app's AndroidManifest.xml
 *   --res DIR             the app's res/ (may be missing)
 *   --assets DIR          the app's assets/ (may be missing)
 *   --main-aars FILE      file with the main AAR paths (dependency:build-classpath output)
 *   --test-aars FILE      the same for the test class path (may list the main ones too)
 *   --work DIR            work folder (e.g. target/android)
 *   --gen DIR             where R.java files go (e.g. target/generated-sources/r)
 *   --classes DIR         main output folder (target/classes)
 *   --test-classes DIR    test output folder (target/test-classes)
 *   --test-config FILE    where test_config.properties goes
 *   --verbose true|false  print what it does
 *   --stubs DIR           stand-in sources: library classes they replace are not unpacked
 *   --classes-only REGEX  AARs (by file name) whose classes are used but whose resources are not linked
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    static final String VERSION = "3";   // bump to invalidate caches when this file changes
    static boolean verbose;

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            if (!args[i].startsWith("--") || i + 1 >= args.length) die("bad argument: " + args[i]);
            o.put(args[i].substring(2), args[++i]);
        }
        verbose = Boolean.parseBoolean(o.getOrDefault("verbose", "false"));
        long t0 = System.nanoTime();
        String aapt2 = findAapt2(o.get("aapt2"));
        if (o.containsKey("stubs")) stubs = Paths.get(o.get("stubs"));
        classesOnly = o.get("classes-only");
        Path framework = req(o, "framework"), manifest = req(o, "manifest");
        Path res = Paths.get(o.getOrDefault("res", "src/main/res"));
        Path assets = Paths.get(o.getOrDefault("assets", "src/main/assets"));
        Path work = req(o, "work"), gen = req(o, "gen");
        Path classes = req(o, "classes"), testClasses = req(o, "test-classes");
        Path testConfig = req(o, "test-config");
        if (!Files.isRegularFile(framework)) die("framework resources not found: " + framework);
        if (!Files.isRegularFile(manifest)) die("manifest not found: " + manifest);

        List<Path> mainAars = readList(req(o, "main-aars"));
        List<Path> testAars = new ArrayList<>(readList(req(o, "test-aars")));
        testAars.removeAll(mainAars);
        Files.createDirectories(work);

        // 1. classes of the AARs
        extractClasses(mainAars, classes);
        extractClasses(testAars, testClasses);
        log("classes: %d main AARs, %d test AARs", mainAars.size(), testAars.size());

        // 2. library resources, cached for one AAR set
        List<Aar> libs = prepareLibraries(aapt2, sortByDependencies(mainAars), work);

        // 3. link (skipped when nothing it reads changed)
        String appPackage = manifestPackage(manifest);
        if (appPackage == null) die("no package attribute in " + manifest);
        Path flatDir = work.resolve("flat");
        Path appFlat = flatDir.resolve("app.zip");
        Path apk = work.resolve("resources.ap_");
        Path symbols = work.resolve("R.txt");
        Path linkStamp = work.resolve("link.sig");
        List<Path> linkInputs = new ArrayList<>(List.of(manifest, framework));
        for (Path dir : List.of(res, assets)) {
            if (Files.isDirectory(dir)) {
                try (Stream<Path> s = Files.walk(dir)) { s.filter(Files::isRegularFile).sorted().forEach(linkInputs::add); }
            }
        }
        String linkSig = VERSION + "\n" + signature(linkInputs) + "\n" + Files.readString(work.resolve("libraries.sig"));
        if (Files.exists(apk) && Files.isDirectory(gen) && Files.exists(linkStamp)
                && Files.readString(linkStamp).equals(linkSig)) {
            log("resources unchanged, link skipped");
        } else {
            Files.deleteIfExists(linkStamp);
            Files.deleteIfExists(appFlat);
            if (Files.isDirectory(res) && hasFiles(res)) {
                run(List.of(aapt2, "compile", "--dir", res.toString(), "-o", appFlat.toString()), "aapt2 compile " + res);
            }
            Path rTmp = work.resolve("r-tmp");
            deleteTree(rTmp);
            Files.createDirectories(rTmp);
            List<String> link = new ArrayList<>(List.of(aapt2, "link", "--auto-add-overlay",
                    "-I", framework.toString(), "--manifest", manifest.toString(),
                    "-o", apk.toString(), "--java", rTmp.toString(),
                    "--output-text-symbols", symbols.toString(),
                    // The older sources in lib/ and metaapp/ name the app's R in their own packages.
                    "--extra-packages", appPackage + ".lib:" + appPackage + ".metaapp"));
            // Overlays: later ones win, so libraries go dependencies first and the app last.
            for (Aar lib : libs) if (lib.flat != null) { link.add("-R"); link.add(lib.flat.toString()); }
            if (Files.exists(appFlat)) { link.add("-R"); link.add(appFlat.toString()); }
            if (Files.isDirectory(assets)) { link.add("-A"); link.add(assets.toString()); }
            run(link, "aapt2 link");
            int libR = writeLibraryRClasses(libs, appPackage, symbols, rTmp);
            syncTree(rTmp, gen);   // touch only changed R.java files, so javac can skip work
            deleteTree(rTmp);
            Files.writeString(linkStamp, linkSig);
            log("linked: app package %s, %d library R classes", appPackage, libR);
        }

        // 4. Robolectric's test_config.properties
        Path mergedAssets = Files.isDirectory(assets) ? assets : Files.createDirectories(work.resolve("assets"));
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().normalize().toString());
        p.setProperty("android_resource_apk", apk.toAbsolutePath().normalize().toString());
        p.setProperty("android_merged_assets", mergedAssets.toAbsolutePath().normalize().toString());
        p.setProperty("android_custom_package", appPackage);
        StringWriter text = new StringWriter();
        p.store(text, null);
        String body = Arrays.stream(text.toString().split("\\R"))
                .filter(l -> !l.startsWith("#")).sorted().collect(Collectors.joining("\n", "", "\n"));
        Files.createDirectories(testConfig.getParent());
        if (!Files.exists(testConfig) || !Files.readString(testConfig, StandardCharsets.ISO_8859_1).equals(body)) {
            Files.writeString(testConfig, body, StandardCharsets.ISO_8859_1);
        }
        log("done in %d ms", (System.nanoTime() - t0) / 1_000_000);
    }

    // ---------------------------------------------------------------- AAR classes

    /**
     * Unzips classes.jar and libs/*.jar of each AAR into dest, once per AAR set. The stamp file
     * lists what was written, so that a changed AAR set first removes the old classes.
     */
    /** AARs (name regex) whose resources are not linked: the old support library's clash with androidx's. */
    static String classesOnly;

    /** Source folder of the stand-ins: a library class that has a stand-in there is not unpacked. */
    static Path stubs;

    static int stubNames() throws IOException {
        if (stubs == null || !Files.isDirectory(stubs)) return 0;
        try (Stream<Path> s = Files.walk(stubs)) {
            return s.map(Path::toString).sorted().collect(Collectors.toList()).hashCode();
        }
    }

    static void extractClasses(List<Path> aars, Path dest) throws IOException {
        Files.createDirectories(dest);
        Path stamp = dest.resolve(".aar-classes");
        String sig = VERSION + " " + signature(aars) + " " + stubNames();
        if (Files.exists(stamp)) {
            List<String> old = Files.readAllLines(stamp);
            if (!old.isEmpty() && old.get(0).equals(sig)) return;
            for (String f : old.subList(Math.min(1, old.size()), old.size())) if (!f.isEmpty()) Files.deleteIfExists(dest.resolve(f));
        }
        Map<String, Set<String>> services = new TreeMap<>();
        Set<String> written = new TreeSet<>();
        for (Path aar : aars) {
            String aarName = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unjar(in, dest, aarName, services, written);
                        }
                    }
                }
            }
        }
        for (Map.Entry<String, Set<String>> s : services.entrySet()) {
            Path f = dest.resolve(s.getKey());
            Files.createDirectories(f.getParent());
            Files.write(f, s.getValue());
            written.add(s.getKey());
        }
        Files.writeString(stamp, sig + "\n" + String.join("\n", written) + "\n");
    }

    static void unjar(InputStream jarBytes, Path dest, String aarName, Map<String, Set<String>> services,
                      Set<String> written) throws IOException {
        ZipInputStream in = new ZipInputStream(jarBytes);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                    || n.startsWith("META-INF/versions/") || n.contains("..")) continue;
            if (n.startsWith("META-INF/services/")) {   // merge, do not overwrite
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                Set<String> lines = services.computeIfAbsent(n, k -> new LinkedHashSet<>());
                for (String l : text.split("\n")) if (!l.isBlank()) lines.add(l.trim());
                continue;
            }
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module") && written.contains(n)) {
                // Two libraries with one Kotlin module name: keep both (kotlinc reads any
                // META-INF/*.kotlin_module), or Kotlin would miss one's top-level functions.
                n = "META-INF/" + aarName + "-" + n.substring("META-INF/".length());
            }
            if (stubs != null && n.endsWith(".class")
                    && Files.exists(stubs.resolve(n.replaceAll("(\\$.*)?\\.class$", ".java")))) {
                continue;   // a served class that a stand-in in stubs/ replaces (see README)
            }
            Path f = dest.resolve(n);
            Files.createDirectories(f.getParent());
            Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            written.add(n);
        }
    }

    // ---------------------------------------------------------------- library resources

    static final class Aar {
        final Path file; final String name; String groupId, artifactId, pkg;
        final List<String> deps = new ArrayList<>();
        Path dir, flat, rTxt;
        Aar(Path file) {
            this.file = file;
            String f = file.getFileName().toString();
            this.name = f.substring(0, f.length() - ".aar".length());
        }
    }

    /** Orders AARs so that each comes after the AARs it depends on (read from the POM beside it). */
    static List<Aar> sortByDependencies(List<Path> files) throws IOException {
        Map<String, Aar> byGa = new LinkedHashMap<>();
        List<Aar> all = new ArrayList<>();
        for (Path f : files) {
            Aar a = new Aar(f);
            Path pom = f.resolveSibling(a.name + ".pom");
            if (Files.exists(pom)) {
                String xml = Files.readString(pom);
                String head = xml.replaceAll("(?s)<parent>.*?</parent>", "")
                                 .replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", "")
                                 .replaceAll("(?s)<dependencies>.*", "");
                a.groupId = tag(head, "groupId");
                a.artifactId = tag(head, "artifactId");
                Matcher m = Pattern.compile("(?s)<dependency>(.*?)</dependency>").matcher(xml);
                while (m.find()) a.deps.add(tag(m.group(1), "groupId") + ":" + tag(m.group(1), "artifactId"));
            }
            all.add(a);
            byGa.put(a.groupId + ":" + a.artifactId, a);
        }
        List<Aar> out = new ArrayList<>();
        Set<Aar> done = new HashSet<>(), visiting = new HashSet<>();
        all.sort(Comparator.comparing(a -> a.name));
        for (Aar a : all) visit(a, byGa, done, visiting, out);
        return out;
    }

    static void visit(Aar a, Map<String, Aar> byGa, Set<Aar> done, Set<Aar> visiting, List<Aar> out) {
        if (done.contains(a) || !visiting.add(a)) return;
        for (String d : a.deps) {
            Aar dep = byGa.get(d);
            if (dep != null) visit(dep, byGa, done, visiting, out);
        }
        visiting.remove(a);
        done.add(a);
        out.add(a);
    }

    static List<Aar> prepareLibraries(String aapt2, List<Aar> libs, Path work) throws Exception {
        Path aarDir = work.resolve("aar"), flatDir = work.resolve("flat");
        Path stamp = work.resolve("libraries.sig");
        String sig = VERSION + " " + classesOnly + "\n" + signature(libs.stream().map(l -> l.file).collect(Collectors.toList()));
        boolean fresh = Files.exists(stamp) && Files.readString(stamp).equals(sig);
        if (!fresh) {
            deleteTree(aarDir);
            deleteTree(flatDir);
        }
        Files.createDirectories(aarDir);
        Files.createDirectories(flatDir);
        for (Aar lib : libs) {
            lib.dir = aarDir.resolve(lib.name);
            if (!fresh) unpackResources(lib.file, lib.dir);
            Path m = lib.dir.resolve("AndroidManifest.xml");
            lib.pkg = Files.exists(m) ? manifestPackage(m) : null;
            Path r = lib.dir.resolve("R.txt");
            lib.rTxt = Files.exists(r) ? r : null;
            Path f = flatDir.resolve(lib.name + ".zip");
            if (Files.isDirectory(lib.dir.resolve("res")) && hasFiles(lib.dir.resolve("res"))
                    && (classesOnly == null || !lib.name.matches(classesOnly))) lib.flat = f;
        }
        if (fresh) return libs;

        expandMacros(libs.stream().filter(l -> l.flat != null).map(l -> l.dir.resolve("res")).collect(Collectors.toList()));
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()));
        try {
            List<Future<?>> jobs = new ArrayList<>();
            for (Aar lib : libs) {
                if (lib.flat == null) continue;
                jobs.add(pool.submit(() -> {
                    run(List.of(aapt2, "compile", "--dir", lib.dir.resolve("res").toString(), "-o", lib.flat.toString()),
                            "aapt2 compile " + lib.name);
                    return null;
                }));
            }
            for (Future<?> j : jobs) {
                try { j.get(); } catch (ExecutionException e) { throw (Exception) e.getCause(); }
            }
        } finally {
            pool.shutdown();
        }
        Files.writeString(stamp, sig);
        log("compiled resources of %d AARs", libs.stream().filter(l -> l.flat != null).count());
        return libs;
    }

    static void unpackResources(Path aar, Path dir) throws IOException {
        Files.createDirectories(dir);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory() || n.contains("..")) continue;
                if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                    Path f = dir.resolve(n);
                    Files.createDirectories(f.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    static final Pattern MACRO = Pattern.compile("(?s)<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    /**
     * Debian's aapt2 (2.19) predates the <macro> resource type that Material Components 1.9+
     * uses. A macro is a compile-time text substitution, so replace every @macro/name by its
     * text and drop the definitions.
     */
    static void expandMacros(List<Path> resDirs) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> xmlFiles = new ArrayList<>();
        for (Path res : resDirs) {
            try (Stream<Path> s = Files.walk(res)) {
                s.filter(f -> f.toString().endsWith(".xml")).forEach(xmlFiles::add);
            }
        }
        for (Path f : xmlFiles) {
            String t = Files.readString(f);
            // androidx.media's notification_media_cancel_action names a framework drawable that the
            // linked framework table lacks; Debian's aapt2 then crashes writing R: drop that src.
            if (t.contains("@android:drawable/ic_menu_close_clear_cancel")) {
                Files.writeString(f, t.replace("android:src=\"@android:drawable/ic_menu_close_clear_cancel\"", ""));
            }
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            if (!t.contains("<macro")) continue;
            Matcher m = MACRO.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(f, MACRO.matcher(t).replaceAll(""));
        }
        if (macros.isEmpty()) return;
        for (Path f : xmlFiles) {
            String t = Files.readString(f);
            if (!t.contains("@macro/")) continue;
            Files.writeString(f, resolveMacros(t, macros, 0));
        }
        log("expanded %d macros", macros.size());
    }

    static String resolveMacros(String text, Map<String, String> macros, int depth) {
        if (depth > 20) die("macro nesting too deep");
        Matcher m = MACRO_REF.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = macros.get(m.group(1));
            if (v == null) die("undefined macro @macro/" + m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(resolveMacros(v, macros, depth + 1)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---------------------------------------------------------------- R classes

    /**
     * aapt2 --extra-packages would copy the whole R class (tens of thousands of fields) into
     * every library package. Instead, like the Android Gradle plugin, give each library an R
     * class with only the symbols its own R.txt lists, with the values the app link assigned.
     */
    static int writeLibraryRClasses(List<Aar> libs, String appPackage, Path appSymbols, Path gen) throws IOException {
        Map<String, String[]> values = new HashMap<>();       // "type name" -> {javaType, value}
        for (String line : Files.readAllLines(appSymbols)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
        }
        Map<String, Map<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        int dropped = 0;
        for (Aar lib : libs) {
            if (lib.pkg == null || lib.rTxt == null || lib.pkg.equals(appPackage)) continue;
            Map<String, TreeMap<String, String>> types = byPackage.computeIfAbsent(lib.pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(lib.rTxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 3) continue;
                String[] v = values.get(f[1] + " " + f[2]);
                if (v == null) {
                    // A symbol of a dependency version the library was built against, gone from the
                    // version linked here; the Android Gradle plugin drops these as well.
                    dropped++;
                    continue;
                }
                String decl = v[0].equals("int[]")
                        ? "public static final int[] " + f[2] + " = " + v[1].replace("{ }", "{}") + ";"
                        : "public static final int " + f[2] + " = " + v[1] + ";";
                types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], decl);
            }
        }
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> e : byPackage.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            StringBuilder sb = new StringBuilder();
            sb.append("/* Generated by tools/AndroidBuild.java from the library's R.txt. */\n");
            sb.append("package ").append(e.getKey()).append(";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, TreeMap<String, String>> t : e.getValue().entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ")
                  .append(t.getKey()).append("() {}\n");
                for (String decl : t.getValue().values()) sb.append("        ").append(decl).append('\n');
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
        log("library R classes: %d symbols listed in R.txt files are not in the linked table (dropped)", dropped);
        return (int) byPackage.values().stream().filter(m -> !m.isEmpty()).count();
    }

    // ---------------------------------------------------------------- helpers

    static String findAapt2(String given) {
        String name = (given == null || given.isEmpty()) ? "aapt2" : given;
        if (name.contains(File.separator)) {
            if (Files.isExecutable(Paths.get(name))) return name;
            die("aapt2 not found at " + name);
        }
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            if (!dir.isEmpty() && Files.isExecutable(Paths.get(dir, name))) return Paths.get(dir, name).toString();
        }
        Path debian = Paths.get("/usr/lib/android-sdk/build-tools/debian/aapt2");
        if (Files.isExecutable(debian)) return debian.toString();
        die("aapt2 not found: install Debian's package with 'apt-get install -y aapt' (it ships aapt2)");
        return null;
    }

    static void run(List<String> cmd, String what) throws IOException, InterruptedException {
        if (verbose) log("%s", String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // aapt2 2.19 warns about chunk types of newer framework tables; those lines are noise.
        String shown = Arrays.stream(out.split("\n"))
                .filter(l -> !l.isBlank() && !l.contains("unexpected chunk type") && !l.contains("Unknown chunk type"))
                .collect(Collectors.joining("\n"));
        if (rc != 0) {
            System.err.println(shown);
            die(what + " failed with exit code " + rc);
        }
        if (verbose && !shown.isEmpty()) System.out.println(shown);
    }

    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String text = Files.readString(f).trim();
        if (text.isEmpty()) return List.of();
        List<Path> out = new ArrayList<>();
        for (String s : text.split(Pattern.quote(File.pathSeparator) + "|\\R")) {
            if (!s.isBlank() && s.endsWith(".aar")) out.add(Paths.get(s.trim()));
        }
        return out;
    }

    static String signature(List<Path> files) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (Path f : files) {
                md.update((f.toAbsolutePath() + "|" + Files.size(f) + "|" + Files.getLastModifiedTime(f).toMillis() + "\n")
                        .getBytes(StandardCharsets.UTF_8));
            }
            return HexFormat.of().formatHex(md.digest());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">\\s*([^<]*?)\\s*</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /** Makes dir "to" hold exactly the files of "from", rewriting only files whose bytes differ. */
    static void syncTree(Path from, Path to) throws IOException {
        Set<Path> keep = new HashSet<>();
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                if (!Files.isRegularFile(f)) continue;
                Path t = to.resolve(from.relativize(f).toString());
                keep.add(t);
                if (Files.exists(t) && Arrays.equals(Files.readAllBytes(t), Files.readAllBytes(f))) continue;
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (Files.isDirectory(to)) {
            try (Stream<Path> s = Files.walk(to)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (!keep.contains(f)) Files.delete(f);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static Path req(Map<String, String> o, String key) {
        String v = o.get(key);
        if (v == null) die("missing --" + key);
        return Paths.get(v);
    }

    static void log(String fmt, Object... args) {
        if (verbose || fmt.startsWith("warning")) System.out.println("[android-build] " + String.format(fmt, args));
    }

    static void die(String msg) {
        System.err.println("[android-build] ERROR: " + msg);
        System.exit(1);
    }
}
