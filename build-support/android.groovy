// Run by gmavenplus at `initialize`: makes the Maven build see an Android project.
// 1. Each resolved AAR is unpacked under target/aar and its classes (with libs/*.jar) go on the class paths.
// 2. The source list (property app.sources in pom.xml) becomes a tree of links in target/sources.
// 3. aapt compiles src/main/res with every AAR's res into target/resources.ap_ and writes the R classes;
//    Robolectric finds both through com/android/tools/test_config.properties.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def base = project.basedir
def target = new File(project.build.directory)
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << z.getInputStream(e) }
        }
    }
}

def mergeJars = { List<File> jars, File out ->
    def seen = [] as Set
    new ZipOutputStream(new FileOutputStream(out)).withCloseable { zos ->
        jars.each { jar ->
            new ZipFile(jar).withCloseable { z ->
                z.entries().each { e ->
                    if (e.directory || !seen.add(e.name) || e.name ==~ /META-INF\/.*\.(SF|RSA|DSA)/) return
                    zos.putNextEntry(new ZipEntry(e.name))
                    zos << z.getInputStream(e)
                    zos.closeEntry()
                }
            }
        }
    }
}

// Public android: attributes of the framework-res.apk that aapt links against.
def publicAttrsFile = new File(target, 'framework-public-attrs.txt')
if (!publicAttrsFile.exists()) {
    target.mkdirs()
    def dump = ['aapt', 'dump', 'resources', frameworkRes].execute().text
    def names = (dump =~ /spec resource 0x[0-9a-f]+ android:attr\/(\w+): flags=0x40000000/).collect { it[1] }
    publicAttrsFile.text = names.join('\n')
}
def publicAttrs = publicAttrsFile.readLines() as Set

// aapt v1 with the API-29 framework can't read some newer resource files: rewrite copies.
def fixRes = { File from, File to ->
    // <macro> (aapt2 only): each @macro/x is replaced by its value, the definitions dropped.
    def macros = [:]
    from.eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values'))
            (f.getText('UTF-8') =~ /<macro name="(\w+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    }
    from.eachFileRecurse { f ->
        // Folders for API 30+ name framework resources that the API-29 framework-res lacks.
        def api = (f.parentFile.name =~ /-v(\d+)/)
        if (f.directory || (api && (api[0][1] as int) > 29)) return
        def out = new File(to, f.path.substring(from.path.length()))
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), out.toPath()); return }
        def text = f.getText('UTF-8')
        text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        text = text.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> n in publicAttrs ? all : '' }
        text = text.replaceAll(/<item name="android:(\w+)"[^>]*\/>/) { all, n -> n in publicAttrs ? all : '' }
        if (!f.parentFile.name.startsWith('values')) text = text.replace('"@id/', '"@+id/')
        text = text.replaceAll(/<dimen name="(\w+)">([\d.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        text = text.replaceAll(/<macro name="\w+">[^<]*<\/macro>/, '')
        while (text =~ /@macro\/\w+/) text = text.replaceAll(/@macro\/(\w+)/) { all, n -> macros[n] }
        text = text.replaceAll(/<attr\b[^>]*name="android:(\w+)"[^>]*\/>/) { all, n -> n in publicAttrs ? "<attr name=\"android:$n\"/>" : '' }
        text = text.replaceAll(/\sandroid:(\w+)="[^"]*"/) { all, n -> n in publicAttrs || n == 'name' ? all : '' }
        out.setText(text, 'UTF-8')
    }
}

// 1. AARs
def resDirs = []
def packages = [] as LinkedHashSet
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    def jar = new File(dir, 'classes-all.jar')
    if (!jar.exists()) {
        unzip(a.file, dir)
        def jars = [new File(dir, 'classes.jar')].findAll { it.exists() }
        if (new File(dir, 'libs').directory) new File(dir, 'libs').eachFileMatch(~/.*\.jar/) { jars << it }
        mergeJars(jars, jar)
        if (new File(dir, 'res').exists()) fixRes(new File(dir, 'res'), new File(dir, 'res-fixed'))
    }
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.language = 'java'
    a.artifactHandler = handler
    a.file = jar
    def rTxt = new File(dir, 'R.txt')
    if (new File(dir, 'res-fixed').exists()) resDirs << new File(dir, 'res-fixed')
    if (rTxt.exists() && rTxt.length() > 0) {
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        if (pkg != 'io.jallatra') packages << pkg
    }
}

// 2. Sources: one entry a line, relative to src/main/java; a folder takes all it holds; `!entry` leaves a
//    folder or file out.
def javaRoot = new File(base, 'src/main/java')
def entries = project.properties['app.sources'].readLines()*.trim().findAll { it && !it.startsWith('#') }
def excluded = entries.findAll { it.startsWith('!') }.collect { it.substring(1) }
def sourceTree = new File(target, 'sources')
sourceTree.deleteDir()
// Classes of files no longer listed must not satisfy the compile: start from an empty output.
new File(target, 'classes').deleteDir()
entries.findAll { !it.startsWith('!') }.each { entry ->
    def f = new File(javaRoot, entry)
    if (!f.exists()) throw new IllegalStateException("app.sources: no such file or folder: $entry")
    def files = f.directory ? [] : [f]
    if (f.directory) f.eachFileRecurse { if (it.file && it.name ==~ /.*\.(kt|java)/) files << it }
    files.each { file ->
        def rel = file.path.substring(javaRoot.path.length() + 1)
        if (excluded.any { rel == it || rel.startsWith(it + '/') }) return
        def link = new File(sourceTree, rel)
        link.parentFile.mkdirs()
        if (!link.exists()) Files.createSymbolicLink(link.toPath(), file.toPath())
    }
}

// 3. Resources
def rDir = new File(target, 'generated-r')
rDir.deleteDir(); rDir.mkdirs()
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
           '-I', frameworkRes, '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-J', rDir.path, '--extra-packages', packages.join(':'), '-F', apk.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err")
project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(base, 'stubs/android').path) // stand-ins of the SDKs no registry serves (README)

def testConfig = new File(target, 'test-classes/com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\nandroid_custom_package=io.jallatra\n"
