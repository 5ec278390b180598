// Build step run by Maven (exec-maven-plugin, generate-sources), in place of the Android Gradle plugin:
// unpacks every AAR of the class path into target/classes (jetifying the SmartRefreshLayout ones),
// links src/main/res with the libraries' res through Debian's aapt into target/resources.ap_,
// writes com.pritania.R and each library's R with the linked ids, and points Robolectric at the result.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Every path this class writes lies under args[0]/target, except the aapt inputs read from
 * src/main, so one project directory drives the whole run.
 */
public class AndroidPrep {

    /**
     * Passed to aapt as -I so references to android: resources and attributes resolve against the
     * platform's framework resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory; it is made absolute because the paths below also end
        // up in the aapt command and in the properties file.
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path aars = target.resolve("aars");
        List<Path> resDirs = new ArrayList<>();
        // Maps a library's manifest package to its "type name" symbol keys, such as "id refresh",
        // in R.txt order; two AARs with the same package merge into one set.
        Map<String, Set<String>> libraryNames = new LinkedHashMap<>();

        // The file holds AAR paths joined by the platform path separator, ':' on Linux; they are
        // handled in that order, so a later AAR overwrites same-named classes and its res is added
        // after earlier ones.
        for (String entry : Files.readString(target.resolve("aar-classpath.txt")).trim().split(File.pathSeparator)) {
            Path aar = Path.of(entry);
            // Strips ".aar" to name the unpack folder, so "foo-1.0.aar" is unpacked into
            // target/aars/foo-1.0.
            String name = aar.getFileName().toString().replace(".aar", "");
            // Only matching AARs are jetified; the copy under target/jetified then replaces the
            // original for the rest of this iteration.
            if (entry.contains("scwang90")) {
                aar = jetify(aar, target.resolve("jetified").resolve(name + ".aar"));
            }
            Path dir = aars.resolve(name);
            unzip(aar, dir);
            if (Files.exists(dir.resolve("classes.jar"))) {
                // Classes from every AAR share target/classes, so a class present in two AARs
                // keeps the copy unpacked last.
                unzip(dir.resolve("classes.jar"), classes);
            }
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                    for (Path jar : (Iterable<Path>) libs::iterator) {
                        unzip(jar, classes);
                    }
                }
            }
            if (Files.isDirectory(dir.resolve("res"))) {
                // The rewrite runs on the unpacked copy, before aapt sees the folder.
                rewriteRes(dir.resolve("res"));
                resDirs.add(dir.resolve("res"));
            }
            Path rTxt = dir.resolve("R.txt");
            // An empty R.txt is skipped, so its library gets no generated R.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                // The package attribute of the AAR's manifest names its R; if no match is found,
                // m.group(1) below throws IllegalStateException.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                m.find();
                Set<String> names = libraryNames.computeIfAbsent(m.group(1), k -> new LinkedHashSet<>());
                for (String line : Files.readAllLines(rTxt)) {
                    // An R.txt line such as "int id refresh 0x7f0a0001" gives p[1]="id",
                    // p[2]="refresh" and the key "id refresh"; lines with fewer than three fields
                    // are ignored.
                    String[] p = line.split(" ");
                    if (p.length >= 3) {
                        names.add(p[1] + " " + p[2]);
                    }
                }
            }
        }

        Path genR = target.resolve("generated-sources/r");
        Path symbols = target.resolve("r-symbols");
        // Cleared first so an R.java for a package that is no longer linked does not survive from
        // an earlier run.
        deleteTree(genR);
        Files.createDirectories(genR);
        Files.createDirectories(symbols);
        // -f lets aapt overwrite its outputs, -m puts R.java in package folders under -J, and
        // --auto-add-overlay lets later -S folders add resources the first one lacks.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        // aapt gives the earliest -S folder precedence, so the app's src/main/res wins over any
        // library resource of the same name.
        for (Path res : resDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        // -J gets com/pritania/R.java, --output-text-symbols gets R.txt with every linked id, and
        // -F gets the resource package Robolectric loads.
        aapt.addAll(List.of("-A", base.resolve("src/main/assets").toString(), "-J", genR.toString(),
                "--output-text-symbols", symbols.toString(), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO puts aapt's messages into the build output; a non-zero exit stops the step
        // before any library R is written.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Must run after aapt, because the ids come from the R.txt it just wrote.
        writeLibraryR(symbols.resolve("R.txt"), libraryNames, target.resolve("generated-sources/library-r"));

        // CarFragment's own compile execution only sees its two sources change, but R's ids are
        // inlined into it: make it compile again against this R.
        try (Stream<Path> stale = Files.list(classes.resolve("com/pritania/fragment"))) {
            for (Path file : (Iterable<Path>) stale::iterator) {
                // startsWith also catches nested classes such as CarFragment$1.class.
                if (file.getFileName().toString().startsWith("CarFragment")) {
                    Files.delete(file);
                }
            }
        } catch (java.nio.file.NoSuchFileException firstBuild) {
            // Nothing compiled yet.
        }

        // The path and keys written here are the ones Robolectric reads to find the manifest, the
        // resource package and the R package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.pritania\n");
    }

    static Path jetify(Path in, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        // An existing output is reused as is, so a changed input with the same file name is not
        // jetified again until target/jetified is cleared.
        if (!Files.exists(out)) {
            Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, true, null);
            processor.transform2(Collections.singleton(new FileMapping(in.toFile(), out.toFile())), true, true);
        }
        return out;
    }

    /** The three rewrites aapt1 needs to read AndroidX resources; each keeps the resource's meaning. */
    static void rewriteRes(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // The name of the folder holding the file, such as "values-v21" or "layout",
                // decides which rewrite applies.
                String folder = file.getParent().getFileName().toString();
                if (!file.toString().endsWith(".xml")) {
                    continue;
                }
                String text = Files.readString(file);
                String changed = text;
                if (folder.startsWith("values")) {
                    // Turns <id name="x"/> into <item type="id" name="x"/>, and <attr
                    // format="string" name="android:text"/> into <attr name="android:text"/>; an
                    // attr whose name comes before format does not match and is left alone.
                    changed = changed.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
                } else if (folder.startsWith("layout")) {
                    // "@id/foo" becomes "@+id/foo", so a layout that uses an id also declares it.
                    changed = changed.replace("\"@id/", "\"@+id/");
                }
                // Files are written only when a rewrite changed them; running the rewrites again
                // changes nothing.
                if (!changed.equals(text)) {
                    Files.writeString(file, changed);
                }
            }
        }
    }

    /** Each library's R holds the symbols of its own R.txt with the ids of the linked app, as AGP writes it. */
    static void writeLibraryR(Path appSymbols, Map<String, Set<String>> libraries, Path out) throws IOException {
        Map<String, String[]> app = new LinkedHashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            // The limit 4 keeps an array value whole: "int[] styleable Foo { 0x7f010001,
            // 0x7f010002 }" gives p[3]="{ 0x7f010001, 0x7f010002 }".
            String[] p = line.split(" ", 4);
            app.put(p[1] + " " + p[2], p);
        }
        // Cleared so an R for a library that has left the class path is not compiled.
        deleteTree(out);
        for (Map.Entry<String, Set<String>> library : libraries.entrySet()) {
            // Skipped because aapt -J already wrote com.pritania.R with these ids.
            if (library.getKey().equals("com.pritania")) {
                continue;
            }
            Map<String, StringBuilder> types = new LinkedHashMap<>();
            for (String symbol : library.getValue()) {
                String[] p = app.get(symbol);
                String[] key = symbol.split(" ");
                // A symbol missing from the app's R.txt becomes "int name = 0", even one the
                // library declared as an array.
                boolean array = p != null ? p[0].equals("int[]") : false;
                String value = p != null ? p[3] : "0";
                StringBuilder type = types.computeIfAbsent(key[0], k -> new StringBuilder());
                type.append("    public static ").append(array ? "int[] " : "int ").append(key[1]).append(" = ")
                        .append(array ? "new int[]" + value : value).append(";\n");
            }
            // Nested classes appear in the order their type was first met in the library's R.txt.
            StringBuilder java = new StringBuilder("package " + library.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> type : types.entrySet()) {
                java.append("  public static final class ").append(type.getKey()).append(" {\n").append(type.getValue()).append("  }\n");
            }
            java.append("}\n");
            Path file = out.resolve(library.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java, StandardCharsets.UTF_8);
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Entries whose normalized path leaves dir, as "../x" would, are skipped; so are
                // directory entries, since parents are created for each file.
                Path file = dir.resolve(entry.getName()).normalize();
                if (!file.startsWith(dir) || entry.isDirectory()) {
                    continue;
                }
                Files.createDirectories(file.getParent());
                // Copies only the current entry's bytes from the stream and overwrites a file
                // already in place.
                Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts each child path before its parent, so folders are empty when
            // deleted; toList gathers all paths before the first deletion.
            for (Path file : files.sorted(Collections.reverseOrder()).toList()) {
                Files.delete(file);
            }
        }
    }
}
