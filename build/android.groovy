// Android build steps Maven lacks. Run by gmavenplus-plugin at generate-sources, after Maven has
// resolved the dependencies (project.artifacts holds every AAR, direct and transitive):
//  1. unpack each AAR to target/android/aar/<groupId>_<artifactId>/ and put its classes.jar (and
//     libs/*.jar) on the class path in place of the .aar, for javac, surefire and exec alike;
//  2. run Debian's aapt (v1) over src/main/res plus the res/ of every compile/runtime AAR, linked
//     against API 29's framework-res.apk: R.java for the app and for each library package whose R
//     library code reads -> target/generated-sources/r; compiled resources + binary manifest ->
//     target/android/resources.ap_;
//  3. write com/android/tools/test_config.properties (the keys the Android Gradle plugin writes) so
//     Robolectric finds manifest, resource apk and assets.
//  4. put each library replacement in stubs/<name>/ on the compile path and stubs/backend/src
//     (the backend replacement, run by tests and by `exec:exec@backend`) on the test compile path.
//  AARs built on the old support library (android.jetify, a groupId:artifactId regex) are first
//  rewritten to androidx by Jetifier, as the Android Gradle plugin does with enableJetifier.
// Properties (pom or -D): android.res.exclude (groupId:artifactId regex of AARs whose res/ to skip),
// android.aapt, android.framework.res, android.aapt.args (extra aapt arguments).
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import javax.xml.parsers.DocumentBuilderFactory

File base = project.basedir
File target = new File(project.build.directory)
File out = new File(target, 'android')
File manifest = new File(base, 'src/main/AndroidManifest.xml')
File appRes = new File(base, 'src/main/res')
File assets = new File(base, 'src/main/assets')
String frameworkRes = project.properties['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
String aapt = project.properties['android.aapt'] ?: 'aapt'
String resExclude = project.properties['android.res.exclude'] ?: '^$'
String jetify = project.properties['android.jetify'] ?: '^$'
if (!new File(frameworkRes).file) throw new IllegalStateException("${frameworkRes} missing: apt-get install aapt android-framework-res")

def manifestPackage = { File f ->
  DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).documentElement.getAttribute('package')
}
def unzip = { File zip, File dest ->
  new ZipFile(zip).withCloseable { z ->
    z.entries().each { e ->
      File f = new File(dest, e.name)
      if (!f.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
      if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.withOutputStream { o -> o << z.getInputStream(e) } }
    }
  }
}
// Rewrites what aapt2 accepts and aapt v1 does not.
def fixRes = { File res ->
  // res/*-v30 and newer may name framework resources that API 29's framework-res.apk lacks
  res.listFiles()?.findAll { (it.name =~ /-v(\d+)/).with { m -> m.find() && (m.group(1) as int) > 29 } }?.each { it.deleteDir() }
  res.listFiles()?.each { d ->
    d.listFiles().findAll { it.name.endsWith('.xml') }.each { f ->
      String t = f.getText('UTF-8')
      String u = d.name.startsWith('values')
          ? t.replaceAll(/<id\s+name=/, '<item type="id" name=')      // <id name="x"/>
          : t.replace('"@id/', '"@+id/')                                // forward references to ids
      // a format on a framework attr re-declared in a styleable (constraintlayout 2.x)
      u = u.replaceAll(/<attr\s+format="[^"]*"\s+name="android:/, '<attr name="android:')
      u = u.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
      if (u != t) f.setText(u, 'UTF-8')
    }
  }
}
// Packages whose R$<type> classes some class in the jar reads.
def rPackagesUsed = { File jar ->
  Set<String> used = new HashSet<>()
  new ZipFile(jar).withCloseable { z ->
    z.entries().findAll { it.name.endsWith('.class') }.each { e ->
      String s = new String(z.getInputStream(e).bytes, 'ISO-8859-1')
      for (int i = s.indexOf('/R$'); i > 0; i = s.indexOf('/R$', i + 3)) {
        int b = i
        while (b > 0 && (s.charAt(b - 1) as String) ==~ /[A-Za-z0-9_\/]/) b--
        String p = s.substring(b, i).replace('/', '.')
        used << p << p.substring(1)   // "Lpkg/R$x;" in descriptors: the caller keeps only real AAR packages
      }
    }
  }
  used
}

// Rewrites a support-library AAR to androidx with Jetifier's default mapping.
def jetifier = { File from, File to ->
  def config = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig()
  def companion = com.android.tools.build.jetifier.processor.Processor.getField('Companion').get(null)
  def processor = companion.createProcessor3(config, false, false, true, false, false, null)
  to.parentFile.mkdirs()
  processor.transform2([new com.android.tools.build.jetifier.processor.FileMapping(from, to)] as Set, true, false)
}

// 1. AARs -> classes.jar on the class path
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'; jarHandler.language = 'java'; jarHandler.addedToClasspath = true
List<File> libRes = []
List<String> libPackages = []
Set<String> rUsed = new HashSet<>()
List extraJars = []
long t1 = System.currentTimeMillis()
int aars = 0
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  aars++
  File dir = new File(out, "aar/${a.groupId}_${a.artifactId}")
  File stamp = new File(dir, '.from')
  File classes = new File(dir, 'classes.jar')
  File rList = new File(dir, '.r-packages')
  if (!stamp.file || stamp.text != a.file.path) {
    File aar = a.file
    if ("${a.groupId}:${a.artifactId}".matches(jetify)) {
      aar = new File(out, "jetified/${a.groupId}_${a.artifactId}.aar")
      jetifier(a.file, aar)
    }
    dir.deleteDir(); unzip(aar, dir); fixRes(new File(dir, 'res'))
    if (!classes.file) new ZipOutputStream(new FileOutputStream(classes)).close() // resource-only AAR
    rList.text = rPackagesUsed(classes).sort().join('\n')
    stamp.text = a.file.path
  }
  a.file = classes
  a.artifactHandler = jarHandler
  new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { j ->
    def x = new DefaultArtifact(a.groupId, "${a.artifactId}-libs-${j.name - '.jar'}", a.version, a.scope, 'jar', null, jarHandler)
    x.file = j; extraJars << x
  }
  if (a.scope in ['compile', 'runtime'] && !"${a.groupId}:${a.artifactId}".matches(resExclude)) {
    File res = new File(dir, 'res')
    if (res.directory && res.list().length > 0) libRes << res
    String pkg = manifestPackage(new File(dir, 'AndroidManifest.xml'))
    if (pkg && !libPackages.contains(pkg)) libPackages << pkg
    rUsed.addAll(rList.readLines())
  }
}
project.artifacts.addAll(extraJars)
log.info("AARs: ${aars} on the class path as classes.jar (+${extraJars.size()} libs/*.jar), ${System.currentTimeMillis() - t1} ms")

// 2. aapt (skipped when its command and inputs are unchanged)
String appPackage = manifestPackage(manifest)
libPackages.remove(appPackage)
libPackages.retainAll(rUsed)
File rDir = new File(target, 'generated-sources/r')
File apk = new File(out, 'resources.ap_')
List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
                    '-M', manifest.path, '-I', frameworkRes, '-J', rDir.path, '-F', apk.path]
if (appRes.directory) cmd += ['-S', appRes.path]
libRes.each { cmd += ['-S', it.path] }         // first -S wins: app, then libraries in Maven's order
if (assets.directory) cmd += ['-A', assets.path]
if (libPackages) cmd += ['--extra-packages', libPackages.join(':')]
(project.properties['android.aapt.args'] ?: '').tokenize().each { cmd << it }
File cmdFile = new File(out, 'aapt-command.txt')
String cmdText = cmd.join(' \\\n  ') + '\n'
List<File> inputs = [manifest]
([appRes, assets] + libRes).findAll { it.directory }.each { d -> d.eachFileRecurse { inputs << it } }
if (apk.file && rDir.directory && cmdFile.file && cmdFile.text == cmdText && inputs.every { it.lastModified() <= apk.lastModified() }) {
  log.info('aapt: up to date')
} else {
  rDir.deleteDir(); rDir.mkdirs(); out.mkdirs()
  cmdFile.text = cmdText
  long t0 = System.currentTimeMillis()
  def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
  String text = p.inputStream.text
  if (p.waitFor() != 0) { log.error(text); apk.delete(); throw new IllegalStateException("aapt failed, command in ${cmdFile}") }
  log.info("aapt: ${libRes.size()} library res dirs, R for ${appPackage} + ${libPackages.size()} library packages, ${System.currentTimeMillis() - t0} ms")
}
project.addCompileSourceRoot(rDir.path)

// 4. stubs/: library replacements join the app's sources, the backend replacement the tests'
File stubs = new File(base, 'stubs')
stubs.listFiles()?.findAll { it.directory && it.name != 'backend' }?.sort()?.each { project.addCompileSourceRoot(it.path) }
if (new File(stubs, 'backend/src').directory) project.addTestCompileSourceRoot(new File(stubs, 'backend/src').path)

// 3. Robolectric's test_config.properties
File cfgDir = new File(target, 'generated-test-resources/robolectric')
File cfg = new File(cfgDir, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.absolutePath
props['android_resource_apk'] = apk.absolutePath
props['android_merged_assets'] = assets.absolutePath
props['android_custom_package'] = appPackage
cfg.withWriter { props.store(it, null) }
project.addTestResource(new Resource(directory: cfgDir.path))
