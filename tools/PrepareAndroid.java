// Build step run by Maven (maven-antrun-plugin, generate-sources) with the JDK's single-file launcher.
// An Android build does these steps with the Android Gradle plugin; here Maven has none, so this file:
//  1. copies src/main/java into target/app-src, leaving out the files the pom lists in app.excluded;
//  2. unpacks every AAR that Maven resolved: its classes go to target/classes (test-only AARs to target/test-classes);
//  3. merges the app's and the AARs' resources with Debian's aapt (v1) into target/resources.ap_, after rewriting
//     the few aapt2-only forms that aapt v1 rejects, and the framework attributes newer than its framework-res.apk;
//  4. writes the R classes (the app's package, each AAR's package, the extra packages the pom names) from aapt's
//     R.txt, all with the ids of the one table, and compiles them into target/classes.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Runs as one pass of static methods over shared static state, so order matters: main sets base,
 * target and androidAllJar before any helper resolves a path; readFramework must fill the
 * framework sets before fixRes reads them; and fixRes fills navigationNames, which writeRClasses
 * reads later.
 */
public class PrepareAndroid {
    /**
     * fixRes skips any resource folder whose name ends in -vN with N above this value, so
     * values-v31 is never merged, while values-v29 is.
     */
    static final int FRAMEWORK_API = 29; // Debian's framework-res.apk
    static Path base, target;
    static String androidAllJar;
    /**
     * Holds framework attribute names, such as textColor, without the android: prefix. It stays
     * empty until readFramework runs, and while it is empty fixRes would strip every android:
     * attribute it checks.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Keys take the form type/name, such as color/white or attr/textColor, and are matched against
     * references by refsKnown.
     */
    static Set<String> frameworkRes = new HashSet<>();
    /**
     * A TreeSet keeps the names sorted and stores a graph once even when navigation and
     * navigation-land both hold it.
     */
    static Set<String> navigationNames = new TreeSet<>();

    /**
     * Arguments in order: project base, build target folder, app package, framework-res.apk path,
     * space-separated extra R packages, space-separated excluded source paths, and the android-all
     * jar.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String appPackage = args[2];
        String frameworkApk = args[3];
        List<String> extraPackages = split(args[4]);
        List<String> excluded = split(args.length > 5 ? args[5] : "");
        androidAllJar = args[6];

        copySources(base.resolve("src/main/java"), target.resolve("app-src"), excluded);

        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        // Runs before unpacking, because the .aar- stamps that survive are what define the files
        // to keep; stamps it drops force their AAR's classes to be copied again just below.
        deleteStaleClasses(classes);
        deleteStaleClasses(testClasses);
        List<Path> aarDirs = new ArrayList<>();
        // list returns paths sorted, so the order of AARs, and with it the order of -S folders and
        // of libRTxt, is the same from build to build.
        for (Path aar : list(target.resolve("aars"))) aarDirs.add(unpackAar(aar, classes));
        for (Path aar : list(target.resolve("test-aars"))) unpackAar(aar, testClasses);

        // Must come before the fixRes calls, which filter android: names against the sets it
        // fills.
        readFramework(frameworkApk);
        Path resRoot = target.resolve("res-merge");
        // Cleared on every run so that resources from an AAR no longer resolved do not stay in the
        // merge.
        deleteTree(resRoot);
        List<String> resArgs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            Path out = resRoot.resolve("_app");
            fixRes(appRes, out);
            resArgs.add(out.toString());
        }
        Map<String, Path> libRTxt = new LinkedHashMap<>();
        for (Path dir : aarDirs) {
            Path res = dir.resolve("res");
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // A library's R.txt is recorded even when it has no res folder, because its code still
            // needs an R class. A second AAR declaring the same package replaces the first entry.
            if (pkg != null && Files.isRegularFile(dir.resolve("R.txt"))) libRTxt.put(pkg, dir.resolve("R.txt"));
            if (!Files.isDirectory(res) || list(res).isEmpty()) continue;
            Path out = resRoot.resolve(dir.getFileName().toString());
            fixRes(res, out);
            resArgs.add(out.toString());
        }

        // aapt's own R.java output goes to r-aapt and is never compiled; the R classes are written
        // from R.txt instead, so they carry the swapped ids.
        Path symbols = target.resolve("r-txt"), rJunk = target.resolve("r-aapt");
        deleteTree(symbols);
        deleteTree(rJunk);
        Files.createDirectories(symbols);
        Files.createDirectories(rJunk);
        // --auto-add-overlay lets later -S folders add resources that earlier ones lack, and -I
        // supplies the android: resources that references resolve against.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkApk,
                "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", symbols.toString(),
                "-J", rJunk.toString()));
        for (String r : resArgs) { cmd.add("-S"); cmd.add(r); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Output is read to its end before waitFor, so aapt cannot block on a full pipe; it is
        // printed only when aapt fails.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String aaptOut = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(aaptOut);
            throw new IllegalStateException("aapt failed");
        }

        // Must run before writeRClasses, so that the R.txt it reads already has anim and attr
        // swapped, matching the table.
        swapTypeIds(target.resolve("resources.ap_"), symbols.resolve("R.txt"));
        writeRClasses(symbols.resolve("R.txt"), appPackage, libRTxt, extraPackages, classes);
    }

    // ---- type ids: aapt v1 insists that attr is type 0x01, but the first commit's com/zenlenix/lib/R.java fixes anim
    // at 0x7f01xxxx. res/values/public.xml puts anim at 0x02; here the two type ids are swapped in the table, in every
    // compiled XML file and in R.txt, so that anim is 0x01 and attr 0x02, as in the app's original build. ----

    static final int SWAP_A = 0x01, SWAP_B = 0x02;

    /**
     * Changes only app ids (package byte 0x7f) whose type byte is 1 or 2. For example, 0x7f010005
     * becomes 0x7f020005 and 0x7f020005 becomes 0x7f010005, while 0x7f030001 and the framework id
     * 0x01010000 come back unchanged.
     */
    static int remap(int id) {
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >> 16) & 0xff;
        if (t == SWAP_A) return (id & 0xff00ffff) | (SWAP_B << 16);
        if (t == SWAP_B) return (id & 0xff00ffff) | (SWAP_A << 16);
        return id;
    }

    /**
     * Every entry is rewritten into resources.tmp, which then replaces the apk, so a failure
     * part-way leaves the old file in place.
     */
    static void swapTypeIds(Path apk, Path rTxt) throws IOException {
        Path tmp = apk.resolveSibling("resources.tmp");
        try (ZipFile zip = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                byte[] data = zip.getInputStream(e).readAllBytes();
                java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) fixTable(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) fixXml(b);
                ZipEntry n = new ZipEntry(e.getName());
                // ZipOutputStream needs the size and CRC of a STORED entry before it is written,
                // so they are computed from the patched bytes. Other entries are compressed again
                // with the default method.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setMethod(ZipEntry.STORED);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        // Matches only lowercase 8-digit app ids as aapt writes them. The formatted replacement
        // holds no $ or backslash, so it needs no quoting.
        Matcher m = Pattern.compile("0x7f[0-9a-f]{6}").matcher(Files.readString(rTxt));
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, String.format("0x%08x", remap(Integer.parseUnsignedInt(m.group().substring(2), 16))));
        m.appendTail(sb);
        Files.writeString(rTxt, sb.toString());
    }

    /**
     * Patches data only for reference (0x01), attribute (0x02), dynamic reference (0x07) and
     * dynamic attribute (0x08) values. Every other type carries plain data, which must stay as it
     * is.
     */
    static void fixValue(java.nio.ByteBuffer b, int at) { // Res_value: size u16, res0 u8, dataType u8, data u32
        int type = b.get(at + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) b.putInt(at + 4, remap(b.getInt(at + 4)));
    }

    /**
     * The header size at offset 2 gives the first child chunk and the total size at offset 4 gives
     * the end. Only package chunks (0x0200) are entered; the global string pool is skipped.
     */
    static void fixTable(java.nio.ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0200) fixPackage(b, pos, size);
            pos += size;
        }
    }

    static void fixPackage(java.nio.ByteBuffer b, int pkg, int pkgSize) {
        // Only the app package, id 0x7f, is changed, so a table that also held the framework
        // package would leave that package alone.
        if (b.getInt(pkg + 8) != 0x7f) return;
        // The type-strings offset sits after the package id (4 bytes) and the 128 UTF-16
        // characters of the name (256 bytes).
        int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        // Type id N is string N-1 in the type-strings pool, so exchanging the first two offsets
        // makes the names follow the new ids: type 1 is then named anim and type 2 attr.
        int a = b.getInt(offsets + 4 * (SWAP_A - 1));
        b.putInt(offsets + 4 * (SWAP_A - 1), b.getInt(offsets + 4 * (SWAP_B - 1)));
        b.putInt(offsets + 4 * (SWAP_B - 1), a);
        // typeSpec (0x0202) and type (0x0201) chunks both carry the type id at offset 8, and both
        // must be swapped, or the two would no longer pair up.
        int pos = pkg + (b.getShort(pkg + 2) & 0xffff);
        while (pos < pkg + pkgSize) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                b.put(pos + 8, (byte) (id == SWAP_A ? SWAP_B : id == SWAP_B ? SWAP_A : id));
            }
            if (type == 0x0201) fixTypeChunk(b, pos);
            pos += size;
        }
    }

    /**
     * The ResTable_type header gives the entry count at offset 12 and the start of the entries at
     * offset 16. The offset array right after the header is read as dense 32-bit values, with -1
     * marking an absent entry.
     */
    static void fixTypeChunk(java.nio.ByteBuffer b, int chunk) {
        int headerSize = b.getShort(chunk + 2) & 0xffff;
        int count = b.getInt(chunk + 12), entriesStart = b.getInt(chunk + 16);
        for (int i = 0; i < count; i++) {
            int off = b.getInt(chunk + headerSize + 4 * i);
            if (off == -1) continue;
            int e = chunk + entriesStart + off;
            int entrySize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
            // Without FLAG_COMPLEX the entry is followed directly by one Res_value. With it, the
            // entry is a map holding a parent reference at offset 8 and an item count at offset
            // 12, followed by 12-byte items: an attribute id, then a Res_value.
            if ((flags & 0x0001) == 0) { fixValue(b, e + entrySize); continue; }
            b.putInt(e + 8, remap(b.getInt(e + 8)));
            int n = b.getInt(e + 12);
            for (int k = 0, map = e + entrySize; k < n; k++, map += 12) {
                b.putInt(map, remap(b.getInt(map)));
                fixValue(b, map + 4);
            }
        }
    }

    /**
     * Handles three chunk types. In the resource map (0x0180) every word is an attribute id. In a
     * start element (0x0102) each attribute has its typed value 12 bytes in. In CDATA (0x0104) the
     * typed value follows a 4-byte string index.
     */
    static void fixXml(java.nio.ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, headerSize = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0180) {
                for (int i = pos + headerSize; i < pos + size; i += 4) b.putInt(i, remap(b.getInt(i)));
            } else if (type == 0x0102) {
                int ext = pos + headerSize;
                int start = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff, count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) fixValue(b, ext + start + i * attrSize + 12);
            } else if (type == 0x0104) {
                fixValue(b, pos + headerSize + 4);
            }
            pos += size;
        }
    }

    static List<String> split(String s) {
        // The filter turns an empty or blank argument into an empty list; split alone would return
        // one empty string.
        return Arrays.stream(s.trim().split("\\s+")).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder gives an empty list rather than an exception. The sorted order is what
        // main relies on.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their folders, so each folder is empty by the
            // time it is removed.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static void copySources(Path from, Path to, List<String> excluded) throws IOException {
        deleteTree(to);
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = from.relativize(f).toString().replace('\\', '/');
                boolean skip = false;
                // An entry ending in / excludes a whole subtree; any other entry must equal the
                // path exactly. For example, com/a/ skips com/a/B.java, but com/a/B.java skips
                // only that one file.
                for (String e : excluded) if (rel.equals(e) || (e.endsWith("/") && rel.startsWith(e))) skip = true;
                if (skip) continue;
                Path dest = to.resolve(rel);
                Files.createDirectories(dest.getParent());
                // No replace option is needed, because the destination tree was deleted first.
                Files.copy(f, dest);
            }
        }
    }

    /** Unzips an AAR once into target/aar/NAME and copies its classes (classes.jar and libs/*.jar) into classesDir. */
    static Path unpackAar(Path aar, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        Path stamp = dir.resolve(".unpacked");
        // The .unpacked stamp means an AAR file with the same name is not unpacked again, even if
        // its contents change.
        if (!Files.exists(stamp)) {
            deleteTree(dir);
            unzip(aar, dir, null);
            Files.writeString(stamp, "");
        }
        // This stamp is per classes folder and records every file this AAR wrote there;
        // deleteStaleClasses reads it to decide which files to keep.
        Path classStamp = classesDir.resolve(".aar-" + name);
        if (!Files.exists(classStamp)) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            jars.addAll(list(dir.resolve("libs")).stream().filter(j -> j.toString().endsWith(".jar")).collect(Collectors.toList()));
            // META-INF/*.kotlin_module stays: without it kotlinc finds no top-level function of the AAR (viewModelScope,
            // bundleOf, Activity.findNavController...); each module file has its own name.
            List<String> names = new ArrayList<>();
            // Files go through the loop in jar order, and a later jar's file overwrites an earlier
            // one with the same name. module-info.class is dropped everywhere, and every other
            // META-INF file is dropped too.
            for (Path jar : jars) names.addAll(unzip(jar, classesDir, n -> (!n.startsWith("META-INF/") || n.endsWith(".kotlin_module")) && !n.endsWith("module-info.class")));
            Files.writeString(classStamp, String.join("\n", names) + "\n");
        }
        return dir;
    }

    interface NameFilter { boolean keep(String name); }

    static List<String> unzip(Path zip, Path to, NameFilter filter) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // A null filter keeps every file entry.
                if (e.isDirectory() || (filter != null && !filter.keep(e.getName()))) continue;
                Path dest = to.resolve(e.getName()).normalize();
                // An entry whose normalised path leaves the destination, through ../ segments, is
                // skipped rather than written.
                if (!dest.startsWith(to)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                // Names are recorded exactly as the zip spells them, with forward slashes, which
                // is the same form deleteStaleClasses compares against.
                names.add(e.getName());
            }
        }
        return names;
    }

    /**
     * Deletes from a classes folder every file that no AAR put there (the app's classes of an earlier build), so that a
     * build without `clean` sees no class whose source is now left out. Each AAR's stamp lists the files it wrote.
     */
    static void deleteStaleClasses(Path classesDir) throws IOException {
        Set<String> keep = new HashSet<>();
        for (Path stamp : list(classesDir)) {
            if (!stamp.getFileName().toString().startsWith(".aar-")) continue;
            String content = Files.readString(stamp);
            if (content.isEmpty()) Files.delete(stamp); // written by an older build: unpack again
            else keep.addAll(Arrays.asList(content.split("\n")));
        }
        try (Stream<Path> s = Files.walk(classesDir)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = classesDir.relativize(f).toString().replace('\\', '/');
                // The stamps are never deleted here. Any file that no stamp lists, such as an R
                // class or an app class from an earlier run, is removed.
                if (!rel.startsWith(".aar-") && !keep.contains(rel)) Files.delete(f);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." in the text, or null when the manifest is absent or has
        // none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Parses the spec lines of aapt's resource dump, such as "spec resource 0x01010000
     * android:attr/theme:", into frameworkRes (attr/theme) and, for attrs, frameworkAttrs (theme).
     */
    static void readFramework(String apk) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-zA-Z0-9_]+)/([A-Za-z0-9_.]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (!m.find()) continue;
                frameworkRes.add(m.group(1) + "/" + m.group(2));
                if (m.group(1).equals("attr")) frameworkAttrs.add(m.group(2));
            }
        }
        p.waitFor();
    }

    // ---- resource rewrites for aapt v1 ----

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Group 1 is the android: attribute name. The match takes in the leading whitespace and either
     * a self-closing tag or the body up to </item>, so removing it leaves no blank gap.
     */
    static final Pattern ANDROID_ITEM = Pattern.compile("\\s*<item\\s[^>]*?name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
    static final Pattern ANDROID_ATTR = Pattern.compile("\\s*<attr\\s[^>]*?name=\"android:([A-Za-z0-9_]+)\"([^>]*?)(/>|>.*?</attr>)", Pattern.DOTALL);
    /**
     * The first alternative covers format before name and the second covers format after name;
     * fixRes keeps everything but the format. For example, <attr format="color"
     * name="android:textColor"/> becomes <attr name="android:textColor"/>.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr([^>]*?)\\sformat=\"[^\"]*\"([^>]*?name=\"android:)|(<attr\\s[^>]*?name=\"android:[^\"]*\"[^>]*?)\\sformat=\"[^\"]*\"");
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");
    static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:attr/)?([a-zA-Z]+)/([A-Za-z0-9_.]+)|\\?android:(?:attr/)?([A-Za-z0-9_]+)");
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");

    /**
     * Makes two passes: first every macro in this res folder is collected, so a macro defined in
     * one file can be expanded in any other; then each file is rewritten into the destination.
     */
    static void fixRes(Path from, Path to) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            Matcher api = Pattern.compile("-v(\\d+)$").matcher(f.getParent().getFileName().toString());
            if (api.find() && Integer.parseInt(api.group(1)) > FRAMEWORK_API) continue;
            String folder = f.getParent().getFileName().toString();
            Path dest = to.resolve(from.relativize(f).toString());
            if (folder.equals("navigation") || folder.startsWith("navigation-")) {
                // aapt v1 knows no navigation type: a graph is kept as an xml resource, and R.navigation names it.
                String name = f.getFileName().toString().replaceAll("\\.xml$", "");
                navigationNames.add(name);
                // navigation-land goes to xml-land, keeping the qualifiers after the folder type.
                dest = to.resolve("xml" + folder.substring("navigation".length())).resolve(f.getFileName().toString());
            }
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
            String text = Files.readString(f);
            // Macro definitions are dropped from the output; only their expanded values remain at
            // the places that use them.
            text = MACRO.matcher(text).replaceAll("").replace("@navigation/", "@xml/");
            for (Map.Entry<String, String> e : macros.entrySet())
                text = text.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            if (folder.startsWith("values")) {
                text = removeUnknown(ANDROID_ITEM, text);
                text = removeUnknown(ANDROID_ATTR, text);
                text = ANDROID_ATTR_FORMAT.matcher(text).replaceAll(m -> Matcher.quoteReplacement(m.group(3) != null ? m.group(3) : "<attr" + m.group(1) + m.group(2)));
                // For example, <dimen name="w">50%</dimen> becomes <item type="dimen" name="w"
                // format="fraction">50%</item>.
                text = PERCENT_DIMEN.matcher(text).replaceAll("<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                text = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
            } else {
                StringBuilder sb = new StringBuilder();
                Matcher m = XML_ANDROID_ATTR.matcher(text);
                while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
                m.appendTail(sb);
                // Turns each quoted @id/ reference into @+id/, so an id that is only referenced,
                // and never declared elsewhere, still gets an entry.
                text = sb.toString().replace("\"@id/", "\"@+id/");
            }
            Files.writeString(dest, text);
        }
    }

    /** Drops a style item or styleable attr whose framework attribute, or a framework value it names, is newer than framework-res. */
    static String removeUnknown(Pattern p, String text) {
        StringBuilder sb = new StringBuilder();
        Matcher m = p.matcher(text);
        while (m.find()) {
            boolean known = frameworkAttrs.contains(m.group(1)) && refsKnown(m.group());
            m.appendReplacement(sb, known ? Matcher.quoteReplacement(m.group()) : "");
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static boolean refsKnown(String s) {
        Matcher r = ANDROID_REF.matcher(s);
        while (r.find()) {
            // Returns false at the first unknown reference. A short ?android:name is checked
            // against attrs; any other reference is checked against type/name.
            if (r.group(3) != null ? !frameworkAttrs.contains(r.group(3)) : !frameworkRes.contains(r.group(1) + "/" + r.group(2))) return false;
        }
        return true;
    }

    // ---- R classes ----

    static final class Sym {
        final String kind, type, name, value;
        Sym(String kind, String type, String name, String value) { this.kind = kind; this.type = type; this.name = name; this.value = value; }
    }

    static List<Sym> readRTxt(Path file) throws IOException {
        List<Sym> out = new ArrayList<>();
        for (String line : Files.readAllLines(file)) {
            String[] parts = line.trim().split(" ", 4);
            // Lines with fewer than four parts, such as blank ones, are skipped.
            if (parts.length == 4) out.add(new Sym(parts[0], parts[1], parts[2], parts[3]));
        }
        return out;
    }

    static void writeRClasses(Path rTxt, String appPackage, Map<String, Path> libRTxt, List<String> extra, Path classes) throws IOException {
        List<Sym> all = readRTxt(rTxt);
        Map<String, Sym> byKey = new HashMap<>();
        for (Sym s : all) byKey.put(s.type + "/" + s.name, s);
        // Each navigation graph gets an R.navigation field holding the id of the xml resource that
        // fixRes moved it to.
        for (String name : navigationNames) all.add(new Sym("int", "navigation", name, byKey.get("xml/" + name).value));
        addNewerFrameworkAttrs(all, byKey, libRTxt.values());
        Path srcDir = target.resolve("r-src");
        deleteTree(srcDir);
        Map<String, List<Sym>> packages = new LinkedHashMap<>();
        // The app package and every extra package share the one full symbol list, so their R
        // classes are identical.
        packages.put(appPackage, all);
        for (String pkg : extra) packages.putIfAbsent(pkg, all);
        for (Map.Entry<String, Path> e : libRTxt.entrySet()) {
            // A library whose package is the app's or an extra one already has the full list.
            if (packages.containsKey(e.getKey())) continue;
            List<Sym> mine = new ArrayList<>();
            // A library gets only the symbols its own R.txt names, but with the merged values from
            // byKey; a symbol aapt did not produce is left out.
            for (Sym s : readRTxt(e.getValue())) {
                Sym real = byKey.get(s.type + "/" + s.name);
                if (real != null) mine.add(real);
            }
            packages.put(e.getKey(), mine);
        }
        List<File> sources = new ArrayList<>();
        for (Map.Entry<String, List<Sym>> e : packages.entrySet()) {
            Path file = srcDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, rSource(e.getKey(), e.getValue()));
            sources.add(file.toFile());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // The R sources are compiled straight into target/classes, next to the unpacked AAR
            // classes.
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "-proc:none", "--release", "17"),
                    null, fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("R classes failed to compile");
        }
    }

    /**
     * A library's styleable may name a framework attribute newer than framework-res.apk (androidx.core's
     * ColorStateListItem_android_lStar): aapt drops it, but the library's code reads its index. Its id (from the
     * android-all jar that Robolectric runs) is appended to the styleable's array, and the index points at it; no
     * resource sets it, as none could for aapt.
     */
    static void addNewerFrameworkAttrs(List<Sym> all, Map<String, Sym> byKey, Collection<Path> libRTxt) throws IOException {
        Map<String, Integer> androidAttrs = new HashMap<>();
        try (java.net.URLClassLoader loader = new java.net.URLClassLoader(new java.net.URL[] {Paths.get(androidAllJar).toUri().toURL()}, null)) {
            // The loader has a null parent, so android.R$attr comes from the android-all jar
            // alone. The class is not initialised; only its constant fields are read.
            for (java.lang.reflect.Field f : Class.forName("android.R$attr", false, loader).getFields()) androidAttrs.put(f.getName(), f.getInt(null));
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
        for (Path file : libRTxt) {
            for (Sym s : readRTxt(file)) {
                // Looks only at single styleable indexes that the merged R.txt lacks and whose
                // names contain _android_.
                if (!s.type.equals("styleable") || s.kind.equals("int[]") || byKey.containsKey("styleable/" + s.name)) continue;
                int cut = s.name.indexOf("_android_");
                if (cut < 0) continue;
                Sym array = byKey.get("styleable/" + s.name.substring(0, cut));
                Integer id = androidAttrs.get(s.name.substring(cut + "_android_".length()));
                if (array == null || id == null) continue;
                String inner = array.value.replaceAll("[{}\\s]", "");
                // The new index is the array's current length. For example, { 0x0101009a,
                // 0x7f020001 } gives the index 2, and the added id becomes the third element.
                int index = inner.isEmpty() ? 0 : inner.split(",").length;
                Sym grown = new Sym("int[]", "styleable", array.name, "{ " + (inner.isEmpty() ? "" : inner + ", ") + String.format("0x%08x", id) + " }");
                // Sym has no equals method, so indexOf finds this exact object in all. byKey is
                // updated too, so a later library naming the same styleable sees the grown array.
                all.set(all.indexOf(array), grown);
                byKey.put("styleable/" + array.name, grown);
                Sym field = new Sym("int", "styleable", s.name, String.valueOf(index));
                all.add(field);
                byKey.put("styleable/" + s.name, field);
            }
        }
    }

    static String rSource(String pkg, List<Sym> syms) {
        // The TreeMap sorts the nested classes by type name, while the fields inside each class
        // keep their R.txt order.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (Sym s : syms) {
            StringBuilder b = types.computeIfAbsent(s.type, t -> new StringBuilder());
            if (s.kind.equals("int[]")) b.append("    public static final int[] ").append(s.name).append(" = ").append(s.value).append(";\n");
            else b.append("    public static final int ").append(s.name).append(" = ").append(s.value).append(";\n");
        }
        StringBuilder out = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            out.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        return out.append("}\n").toString();
    }
}
