// Runs inside gmavenplus-plugin:execute (phase initialize), after Maven has resolved the project's own
// dependencies. Bound variables: project, session, log. Settings come from the POM's <properties>:
// android.package, aapt.framework, android.minSdk, android.targetSdk, aapt.executable (optional).
//
// 1. Re-collects the full dependency graph of every declared dependency with Maven's resolver, ignoring
//    wildcard exclusions (*:*), which the POM needs so that Maven's own resolution does not fail on AARs
//    that POMs name without <type>aar</type>. Managed versions of the POM apply to aar and jar references alike.
// 2. Resolves each node: jar first, then aar when no jar exists. Where one library appears as both jar and
//    aar node, or at two versions, the highest version wins (as Gradle would pick).
// 3. Unpacks each AAR to target/aars/<group>.<artifact>-<version>/ and replaces the project's resolved
//    artifacts with jar-typed artifacts pointing at classes.jar (and libs/*.jar): javac, kotlinc and
//    surefire then see them on their class paths.
// 4. Runs aapt (v1) over src/main/res + every AAR's res (app first = highest priority), writes R.java for
//    the app and every library package, a resource APK, R.txt, and Robolectric's test_config.properties.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.collection.DependencyCollectionException
import org.eclipse.aether.graph.Dependency as AetherDependency
import org.eclipse.aether.graph.Exclusion
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.apache.maven.artifact.DefaultArtifact as MavenArtifact
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.apache.maven.artifact.versioning.ComparableVersion
import java.util.zip.ZipFile

long t0 = System.currentTimeMillis()
def props = new Properties(); props.putAll(project.properties); props.putAll(session.userProperties)  // -Dx=y on the command line wins
def repoSystem = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aars')

def toAether = { d, boolean keepWildcard ->
    String ext = d.type == 'test-jar' ? 'jar' : (d.type ?: 'jar')
    String cls = d.type == 'test-jar' ? 'tests' : (d.classifier ?: '')
    def excl = (d.exclusions ?: []).findAll { keepWildcard || !(it.groupId == '*' && it.artifactId == '*') }
            .collect { new Exclusion(it.groupId, it.artifactId, '*', '*') }
    new AetherDependency(new AetherArtifact(d.groupId, d.artifactId, cls, ext, d.version), d.scope ?: 'compile', d.optional, excl)
}

// ---- 1. collect -------------------------------------------------------------------------------------
def roots = project.dependencies.findAll { it.scope != 'system' }.collect { toAether(it, false) }
def managed = []
(project.dependencyManagement?.dependencies ?: []).each { d ->
    def ad = toAether(d, true)
    managed << ad
    // manage the other extension too: POMs name the same library as jar or as aar
    String other = ad.artifact.extension == 'aar' ? 'jar' : (ad.artifact.extension == 'jar' ? 'aar' : null)
    if (other) managed << new AetherDependency(new AetherArtifact(d.groupId, d.artifactId, ad.artifact.classifier, other, d.version), ad.scope, ad.optional, ad.exclusions)
}
def collect = { sess, List managedDeps ->
    def req = new CollectRequest(roots, managedDeps, repos)
    req.rootArtifact = new AetherArtifact(project.groupId, project.artifactId, '', 'pom', project.version)
    try {
        return repoSystem.collectDependencies(sess, req).root
    } catch (DependencyCollectionException e) {
        throw new RuntimeException("aar.groovy: dependency collection failed: " + e.message, e)
    }
}
// pass 1: the whole tree, no conflict resolution, to see every version any POM asks for
def dirty = new DefaultRepositorySystemSession(repoSession)
dirty.dependencyGraphTransformer = null
def maxVersion = [:]
def seen = Collections.newSetFromMap(new IdentityHashMap())
def scan
scan = { n -> if (!seen.add(n)) return
    n.children.each { c ->
        def a = c.dependency?.artifact
        if (a) {
            String k = "${a.groupId}:${a.artifactId}"
            if (maxVersion[k] == null || new ComparableVersion(a.version).compareTo(new ComparableVersion(maxVersion[k])) > 0) maxVersion[k] = a.version
        }
        scan(c)
    }
}
scan(collect(dirty, managed))
// Gradle aligns a Kotlin-multiplatform root (androidx.collection:collection) with its platform part
// (collection-jvm, lifecycle-runtime-android) through .module constraints that Maven never reads:
// align them here, else an old root jar (collection 1.1.0) shadows the new -jvm classes.
def vmax = { String x, String y -> x == null ? y : (y == null ? x : (new ComparableVersion(x).compareTo(new ComparableVersion(y)) >= 0 ? x : y)) }
def kmpSuffixes = ['-jvm', '-android', '-desktop']
maxVersion.keySet().toList().each { k ->
    def suffix = kmpSuffixes.find { k.endsWith(it) }
    if (!suffix) return
    String base = k[0..<(k.length() - suffix.length())]
    if (maxVersion[base]) { String v = vmax(maxVersion[base], maxVersion[k]); maxVersion[base] = v; maxVersion[k] = v }
}
// groups whose artifacts Gradle keeps at one version (constraints in their .module files): align them
String alignDefault = 'androidx.lifecycle,androidx.navigation,androidx.room,androidx.activity,androidx.fragment,androidx.savedstate,' +
        'androidx.compose.ui,androidx.compose.foundation,androidx.compose.runtime,androidx.compose.animation,androidx.compose.material'
(props['android.alignGroups'] ?: alignDefault).tokenize(',')*.trim().each { grp ->
    def keys = maxVersion.keySet().findAll { it.startsWith(grp + ':') }
    String v = keys.inject(null) { acc, k -> vmax(acc, maxVersion[k]) }
    keys.each { maxVersion[it] = v }
}
// the Kotlin standard library family moves together (kotlin-stdlib-jdk8 1.8 beside stdlib 2.x duplicates classes)
String stdlib = maxVersion['org.jetbrains.kotlin:kotlin-stdlib']
if (stdlib) ['kotlin-stdlib-jdk7', 'kotlin-stdlib-jdk8', 'kotlin-stdlib-common'].each { if (maxVersion['org.jetbrains.kotlin:' + it]) maxVersion['org.jetbrains.kotlin:' + it] = stdlib }
// pass 2: Maven's usual mediation, but with every library managed at the highest version asked for
// (as Gradle would pick); versions in <dependencyManagement> win over that.
def pinned = managed.collect { "${it.artifact.groupId}:${it.artifact.artifactId}" } as Set
def managed2 = new ArrayList(managed)
maxVersion.each { k, v ->
    if (k in pinned) return
    def (g, a) = k.tokenize(':')
    ['jar', 'aar'].each { e -> managed2 << new AetherDependency(new AetherArtifact(g, a, '', e, v), null) }
}
def rootNode = collect(repoSession, managed2)

// preorder walk = nearest first, declaration order
def nodes = []
def walk
walk = { n -> n.children.each { c -> if (c.dependency) nodes << c; walk(c) } }
walk(rootNode)

// ---- 2. pick one version per group:artifact:classifier, resolve jar or aar ---------------------------
def chosen = new LinkedHashMap()
nodes.each { n ->
    def a = n.dependency.artifact
    String key = "${a.groupId}:${a.artifactId}:${a.classifier}"
    def prev = chosen[key]
    if (prev == null) { chosen[key] = n; return }
    def pv = new ComparableVersion(prev.dependency.artifact.version), nv = new ComparableVersion(a.version)
    // keep the nearest node's scope, take the highest version
    if (nv.compareTo(pv) > 0) {
        log.debug("aar.groovy: ${key} ${prev.dependency.artifact.version} -> ${a.version}")
        chosen[key] = [dependency: new AetherDependency(a, prev.dependency.scope, prev.dependency.optional)]
    }
}

def resolved = [] // [g, a, v, classifier, scope, optional, file, isAar]
chosen.values().each { n ->
    def dep = n.dependency
    def a = dep.artifact
    def tries = a.extension == 'aar' ? ['aar', 'jar'] : (a.extension == 'jar' ? ['jar', 'aar'] : [a.extension])
    File f = null; String ext = null
    for (String e : tries) {
        try {
            f = repoSystem.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(a.groupId, a.artifactId, a.classifier, e, a.version), repos, null)).artifact.file
            ext = e; break
        } catch (ArtifactResolutionException ignored) { }
    }
    if (f == null) { log.info("aar.groovy: no jar or aar for ${a} (pom-only?), skipped"); return }
    resolved << [g: a.groupId, a: a.artifactId, v: a.version, c: a.classifier, scope: dep.scope, optional: dep.optional, file: f, aar: ext == 'aar']
}

// ---- 3. unpack AARs, build the artifact set -----------------------------------------------------------
// aapt v1 predates some resource syntax that newer AARs use; rewrite it in the unpacked copy:
//  <id name="x"/>                        -> <item type="id" name="x"/>         (activity 1.9+, lifecycle 2.9+, savedstate 1.3+)
//  <macro name="m">v</macro> + @macro/m  -> v inlined, definition dropped       (material 1.6+)
//  <attr format=".." name="android:x"/>  -> <attr name="android:x"/> in styleables (constraintlayout 2.2)
//  <dimen name="x">30%</dimen>          -> <item type="dimen" format="fraction">  (material 1.12)
//  "@id/x" in layouts/xml               -> "@+id/x"  (aapt v1 rejects forward references; material 1.12)
def patchRes = { File res ->
    if (!res.isDirectory()) return
    def xmls = []
    res.eachFileRecurse(groovy.io.FileType.FILES) { if (it.name.endsWith('.xml')) xmls << it }
    def macros = [:]
    xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
        String t = f.getText('UTF-8')
        t.findAll(/(?s)<macro name="([^"]+)">(.*?)<\/macro>/) { all, n, v -> macros[n] = v.trim() }
    }
    xmls.each { f ->
        String t = f.getText('UTF-8'), o = t
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
            t = t.replaceAll(/<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
            t = t.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
        }
        else {
            // aapt v1 rejects a forward reference @id/x before x is declared: declare it where used
            t = t.replaceAll(/"@id\/([A-Za-z0-9_.]+)"/, '"@+id/$1"')
        }
        if (macros && t.contains('@macro/')) {
            // a macro may name another macro
            for (int i = 0; i < 5 && t.contains('@macro/'); i++)
                t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? java.util.regex.Matcher.quoteReplacement(macros[n]) : all }
        }
        if (t != o) f.setText(t, 'UTF-8')
    }
}

def unpack = { File aar, File dir ->
    File stamp = new File(dir, '.stamp')
    String sig = "v4:${aar.absolutePath}:${aar.length()}:${aar.lastModified()}"
    if (stamp.isFile() && stamp.text == sig) return
    dir.deleteDir(); dir.mkdirs()
    new ZipFile(aar).withCloseable { z ->
        z.entries().each { e ->
            File out = new File(dir, e.name)
            if (!out.canonicalPath.startsWith(dir.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            z.getInputStream(e).withCloseable { i -> out.withOutputStream { o -> o << i } }
        }
    }
    patchRes(new File(dir, 'res'))
    stamp.text = sig
}

def artifacts = new LinkedHashSet()
def aars = []
def addArtifact = { r, String classifier, File file ->
    // Gradle-published POMs map 'implementation' to runtime, yet public signatures often name those types
    // (material's Button takes RowScope from foundation-layout, a runtime dependency): kotlinc then fails with
    // "Cannot access class". Put runtime dependencies on the compile class path, as AGP's api view would.
    String scope = r.scope == 'runtime' ? 'compile' : r.scope
    def ma = new MavenArtifact(r.g, r.a, r.v, scope, 'jar', classifier ?: null, jarHandler)
    ma.file = file
    ma.optional = r.optional
    artifacts << ma
}
resolved.each { r ->
    if (!r.aar) { addArtifact(r, r.c, r.file); return }
    File dir = new File(aarRoot, "${r.g}.${r.a}-${r.v}")
    unpack(r.file, dir)
    File classes = new File(dir, 'classes.jar')
    if (classes.isFile()) addArtifact(r, r.c, classes)
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { addArtifact(r, 'libs-' + it.name - '.jar', it) }
    def m = new File(dir, 'AndroidManifest.xml')
    String pkg = m.isFile() ? ((m.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }) : null
    aars << [id: "${r.g}:${r.a}:${r.v}", dir: dir, pkg: pkg, scope: r.scope, file: r.file]
}

// ---- 3b. framework resources: Debian's framework-res.apk (API 29) may lack android: resources that newer AARs name
String aapt = props['aapt.executable'] ?: 'aapt'
String framework = props['aapt.framework']
if (!new File(framework).isFile()) throw new RuntimeException("aar.groovy: ${framework} missing (apt-get install android-framework-res)")
// public framework resources ("type/name") that -I offers; aapt v1 rejects anything else
Set fwNames = new HashSet()
def dumpProc = new ProcessBuilder(aapt, 'dump', 'resources', framework).redirectErrorStream(true).start()
dumpProc.inputStream.eachLine { l ->
    def m = l =~ /spec resource 0x[0-9a-f]+ android:([^\/]+)\/([^:]+): flags=0x([0-9a-f]+)/
    if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) fwNames << "${m.group(1)}/${m.group(2)}".toString()
}
dumpProc.waitFor()
if (fwNames.isEmpty()) throw new RuntimeException("aar.groovy: aapt dump resources ${framework}: no public resources (unreadable resources.arsc?)")
String fwSig = "${framework}:${new File(framework).length()}:${new File(framework).lastModified()}"

// Framework resources that the -I apk lacks (it may be older than the libraries, e.g. Debian's API-29
// framework-res.apk under material 1.12 / core 1.13): rewrite every reference to one of them in the unpacked copy.
//  <attr name="android:X"/> in a styleable -> <attr name="android_X" format=..> : a library attr whose R field
//        Styleable_android_X has the same name as the framework one, so library classes still find their
//        R.styleable field; the attr is never set, so TypedArray.hasValue() is false and the code's fallback runs
//  <item name="android:X"> in a style      -> dropped
//  android:X="v" in layouts/colors/drawables -> app:X="v" when some library declares attr X (core: lStar), else dropped
//  @android:color/x (values or attributes) -> placeholder colour (aapt v1 has no way to name a framework id it lacks)
//  any other reference to a missing framework resource: dropped from a style item or attribute, else left (aapt fails)
String FW_CATCHALL = 'reference|string|integer|boolean|color|float|dimension|fraction'
String FW_PLACEHOLDER_COLOR = props['aapt.placeholderColor'] ?: '#FF808080'
def fwMissing = { String type, String name -> !fwNames.contains(type + '/' + name) }
def fwRefPat = ~/^\s*[@?]\*?android:(?:([A-Za-z-]+)\/)?([A-Za-z0-9_.]+)\s*$/
def fwMissingRef = { String v -> def m = fwRefPat.matcher(v); if (!m.matches()) return null; String ty = m.group(1) ?: 'attr'; fwMissing(ty, m.group(2)) ? ty : null }
def patchFramework = { File res, Set libAttrs, List report ->
    if (!res.isDirectory()) return
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        String t = f.getText('UTF-8'), o = t
        String rel = f.parentFile.name + '/' + f.name
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/<attr name="android:([A-Za-z0-9_]+)"\s*\/>/) { all, n ->
                if (!fwMissing('attr', n)) return all
                report << "${rel}: styleable attr android:${n} -> android_${n}"
                "<attr name=\"android_${n}\" format=\"${FW_CATCHALL}\"/>"
            }
            t = t.replaceAll(/(?s)[ \t]*<item name="android:([A-Za-z0-9_]+)"[^>]*?(?:\/>|>.*?<\/item>)\s*?\n?/) { all, n ->
                if (!fwMissing('attr', n)) return all
                report << "${rel}: style item android:${n} dropped"
                ''
            }
            t = t.replaceAll(/(<([A-Za-z][\w-]*)\b[^>]*>)([^<]*)(<\/\2>)/) { all, open, tag, v, close ->
                String ty = fwMissingRef(v)
                if (!ty) return all
                if (ty == 'color') { report << "${rel}: ${open} ${v.trim()} -> ${FW_PLACEHOLDER_COLOR}"; return open + FW_PLACEHOLDER_COLOR + close }
                if (tag == 'item' && open.contains('name=')) { report << "${rel}: ${open}${v.trim()} dropped"; return '' }
                all
            }
        } else {
            String appNs = (t =~ /xmlns:([\w.-]+)="http:\/\/schemas.android.com\/apk\/res-auto"/).with { it.find() ? it.group(1) : null }
            boolean needNs = false
            String prefix = appNs ?: (t.contains('xmlns:app=') ? 'fwcompat' : 'app')
            t = t.replaceAll(/<([A-Za-z][\w.:-]*)((?:\s+[\w.:-]+\s*=\s*"[^"]*")+)(\s*\/?>)/) { all, tag, attrs, end ->
                String a2 = attrs.replaceAll(/(\s+)(?:([\w.-]+):)?([\w.-]+)(\s*=\s*)"([^"]*)"/) { a, ws, ns, n, eq, v ->
                    String ty = fwMissingRef(v)
                    if (ty) {
                        if (ty == 'color') { report << "${rel}: <${tag}> ${ns ? ns + ':' : ''}${n}=\"${v}\" -> ${FW_PLACEHOLDER_COLOR}"; return "${ws}${ns ? ns + ':' : ''}${n}${eq}\"${FW_PLACEHOLDER_COLOR}\"" }
                        report << "${rel}: <${tag}> ${ns ? ns + ':' : ''}${n}=\"${v}\" dropped"; return ''
                    }
                    if (ns != 'android' || !fwMissing('attr', n)) return a
                    if (libAttrs.contains(n) && !(attrs =~ /\s${java.util.regex.Pattern.quote(prefix)}:${n}\s*=/).find()) {
                        needNs = needNs || appNs == null
                        report << "${rel}: <${tag}> android:${n} -> ${prefix}:${n}"
                        return "${ws}${prefix}:${n}${eq}\"${v}\""
                    }
                    report << "${rel}: <${tag}> android:${n} dropped"; ''
                }
                '<' + tag + a2 + end
            }
            if (needNs) t = t.replaceFirst(/(<[A-Za-z][\w.:-]*)(?=[\s>\/])/, '$1 xmlns:' + prefix + '="http://schemas.android.com/apk/res-auto"')
        }
        if (t != o) f.setText(t, 'UTF-8')
    }
}

// second pass over the unpacked AARs: references to framework resources the -I apk lacks (needs every library's attrs)
Set libAttrs = new TreeSet()
aars.each { a -> new File(a.dir, 'res/values').listFiles()?.findAll { it.name.endsWith('.xml') }?.each { f ->
    (f.getText('UTF-8') =~ /<attr\b[^>]*?\bname="([A-Za-z0-9_]+)"/).each { m -> libAttrs << m[1] } } }
String fwPatchSig = "fw1:${fwSig}:${libAttrs.join(',').hashCode()}"
def fwReport = []
aars.each { a ->
    File st = new File(a.dir, '.fwstamp')
    File rep = new File(a.dir, 'fw-patches.txt')
    if (!(st.isFile() && st.text == fwPatchSig)) {
        if (st.isFile()) { new File(a.dir, '.stamp').delete(); unpack(a.file, a.dir) }  // patched for another framework: start again
        def r = []
        patchFramework(new File(a.dir, 'res'), libAttrs, r)
        rep.text = r.join('\n') + (r ? '\n' : '')
        st.text = fwPatchSig
    }
    if (rep.isFile() && rep.length() > 0) fwReport << "${a.id}: ${rep.readLines().size()} rewrites (target/aars/${a.dir.name}/fw-patches.txt)"
}
fwReport.each { log.info("aar.groovy: framework ${new File(framework).name} lacks resources used by ${it}") }
project.setResolvedArtifacts(artifacts)
log.info("aar.groovy: ${artifacts.size()} class path entries, ${aars.size()} AARs (${System.currentTimeMillis() - t0} ms)")
new File(aarRoot, 'classpath.txt').text = artifacts.collect { "${it.scope}\t${it.groupId}:${it.artifactId}:${it.version}\t${it.file}" }.join('\n') + '\n'

// ---- 4. aapt --------------------------------------------------------------------------------------------
File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
File appRes = new File(project.basedir, 'src/main/res')
File assets = new File(project.basedir, 'src/main/assets')
File genDir = new File(target, 'generated-sources/r')
File apk = new File(target, 'resources.ap_')
// main-scope AARs only feed the app's resources; test-scope AARs (androidx.test) have no resources we need
def resAars = aars.findAll { it.scope != 'test' && new File(it.dir, 'res').isDirectory() && new File(it.dir, 'res').list().length > 0 }
// library packages whose code reads their own R class; their R classes are written from R.txt below
File srcMain = new File(project.basedir, 'src/main/java')
def libPkgs = (aars.findAll { it.pkg && it.pkg != props['android.package'] && !new File(srcMain, it.pkg.replace('.', '/') + '/R.java').isFile() && new File(it.dir, 'R.txt').isFile() && new File(it.dir, 'R.txt').length() > 0 }
        .groupBy { it.pkg })
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', framework, '-J', genDir.path, '-F', apk.path,
           '--output-text-symbols', target.path,
           '--min-sdk-version', props['android.minSdk'] ?: '24', '--target-sdk-version', props['android.targetSdk'] ?: '34']
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resAars.each { cmd += ['-S', new File(it.dir, 'res').path] }
if (assets.isDirectory()) cmd += ['-A', assets.path]
// the libraries' assets too (threetenabp's time-zone data, …), as the Android build merges them
aars.findAll { it.scope != 'test' && new File(it.dir, 'assets').isDirectory() }.each { cmd += ['-A', new File(it.dir, 'assets').path] }

// up-to-date check: inputs = command line + newest mtime under src/main/res, assets, manifest
def newest = { File f -> f.exists() ? ([f] + (f.isDirectory() ? f.listFiles().toList().collectMany { x -> x.isDirectory() ? [x] + x.listFiles().toList() : [x] } : [])).collect { it.lastModified() }.max() : 0L }
File stampFile = new File(target, 'aapt.stamp')
String stamp = cmd.join(' ') + '|' + (props['android.rOwn'] ?: '') + '|' + [manifest, appRes, assets].collect { newest(it) }.join(',')
if (!(stampFile.isFile() && stampFile.text == stamp && apk.isFile())) {
    genDir.deleteDir(); genDir.mkdirs()
    long ta = System.currentTimeMillis()
    def proc = new ProcessBuilder(cmd*.toString()).redirectErrorStream(true).start()
    String out = proc.inputStream.text
    int rc = proc.waitFor()
    new File(target, 'aapt.log').text = cmd.join(' ') + '\n' + out
    if (rc != 0) {
        log.error(out.readLines().findAll { it.contains('rror') }.take(40).join('\n'))
        throw new RuntimeException("aapt failed (exit ${rc}), see target/aapt.log")
    }
    // R classes of the libraries: only each library's own symbols (its R.txt), with the app's final ids
    // (aapt --extra-packages would write the app's whole R into every package: 66 x 2.6 MB here)
    def appSym = [:]
    new File(target, 'R.txt').eachLine { l ->
        def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
        if (m.matches()) appSym["${m.group(2)} ${m.group(3)}"] = [m.group(1), m.group(4)]
    }
    libPkgs.each { pkg, libs ->
        def byType = new TreeMap()
        libs.each { lib -> new File(lib.dir, 'R.txt').eachLine { l ->
            def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) .*$/
            if (m.matches() && appSym["${m.group(2)} ${m.group(3)}"]) byType.computeIfAbsent(m.group(2)) { new TreeSet() } << m.group(3)
        } }
        def sb = new StringBuilder("/* generated from R.txt by build/aar.groovy */\npackage ${pkg};\n\npublic final class R {\n  private R() {}\n")
        byType.each { type, names ->
            sb << "  public static final class ${type} {\n    private ${type}() {}\n"
            names.each { n -> def (jt, v) = appSym["${type} ${n}"]; sb << "    public static final ${jt} ${n} = ${v};\n" }
            sb << "  }\n"
        }
        sb << "}\n"
        File rFile = new File(genDir, pkg.replace('.', '/') + '/R.java')
        rFile.parentFile.mkdirs()
        rFile.text = sb.toString()
    }
    // in-tree packages that import their own R (android.rPackages): the app's R under that package, same ids
    String appR = new File(genDir, props['android.package'].replace('.', '/') + '/R.java').text
    (props['android.rPackages'] ?: '').tokenize(', \n\t').each { pkg ->
        File rFile = new File(genDir, pkg.replace('.', '/') + '/R.java')
        rFile.parentFile.mkdirs()
        String rText = appR.replaceFirst(/package [\w.]+;/, "package ${pkg};")
        // android.rOwn (pkg:type/name=other): where two packages of the tree use one resource name, that
        // package's R gives the name the id of its own resource, as each library keeps its own in Android
        (props['android.rOwn'] ?: '').tokenize(' \n\t').each { e ->
            def m = e =~ /^([\w.]+):(\w+)\/(\w+)=(\w+)$/
            if (m.matches() && m.group(1) == pkg) rText = rText.replace(
                    "int ${m.group(3)}=${appSym["${m.group(2)} ${m.group(3)}"][1]};", "int ${m.group(3)}=${appSym["${m.group(2)} ${m.group(4)}"][1]};")
        }
        rFile.text = rText
    }
    stampFile.text = stamp
    log.info("aar.groovy: aapt ok, ${libPkgs.size() + 1} R classes (${System.currentTimeMillis() - ta} ms)")
}
project.addCompileSourceRoot(genDir.path)

// ---- 6. sources: src/main/java less build.excludes (globs, one a line), plus the stand-ins in stubs/ -------------
File filtered = new File(target, 'src-main')
def matchers = (props['build.excludes'] ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') }
        .collect { java.nio.file.FileSystems.default.getPathMatcher('glob:' + it) }
filtered.deleteDir(); filtered.mkdirs()
int kept = 0, left = 0
java.nio.file.Path srcPath = srcMain.toPath()
srcMain.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcPath.relativize(f.toPath())
    if (matchers.any { it.matches(rel) }) { left++; return }
    def out = filtered.toPath().resolve(rel)
    java.nio.file.Files.createDirectories(out.parent)
    try { java.nio.file.Files.createLink(out, f.toPath()) } catch (Exception e) { java.nio.file.Files.copy(f.toPath(), out) }
    kept++
}
log.info("aar.groovy: ${kept} source files in the build, ${left} left out by build.excludes")
project.compileSourceRoots.remove(srcMain.path)
project.compileSourceRoots.remove(srcMain.absolutePath)
project.addCompileSourceRoot(filtered.path)
(props['build.mainStubs'] ?: '').tokenize(', \n\t').each { project.addCompileSourceRoot(new File(project.basedir, it).path) }
(props['build.testSources'] ?: '').tokenize(', \n\t').each { project.addTestCompileSourceRoot(new File(project.basedir, it).path) }
// the test class path for the README's stand-in commands
new File(target, 'test-classpath.txt').text = ([project.build.testOutputDirectory, project.build.outputDirectory] +
        artifacts.collect { it.file.path } + [props['android.all.jar'] ?: '']).findAll { it }.join(File.pathSeparator)

// ---- 7. Robolectric's build-system properties ---------------------------------------------------------------
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${props['android.package']}
"""
