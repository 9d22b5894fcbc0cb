#!/usr/bin/env python3
"""Build step (generate-sources): what the Android Gradle plugin would do, for a Maven build.

1. Copies src/main/java to target/app-src, less the files that the pom's `build.excluded` list
   leaves out of the build for now.
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars: classes into
   target/classes (test AARs into target/test-classes), res into target/libres, after the fixes
   that Debian's aapt v1 needs (aapt2 shorthand, attributes unknown to the API 29 framework).
3. Runs aapt once for the app and every library package: R.java into target/generated-sources/r
   and the resource package target/resources.ap_ that Robolectric loads.
Usage: android-res.py <basedir> <target> [excluded paths, separated by white space]
"""
import os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
excluded = set(' '.join(sys.argv[3:]).split())
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TEST_AARS = ('androidx.test', 'androidx.compose.ui.ui-test', 'androidx.test.espresso', 'androidx.test.ext',
             'androidx.test.services')

# 1. sources
src_root = os.path.join(base, 'src/main/java')
app_src = os.path.join(target, 'app-src')
shutil.rmtree(app_src, ignore_errors=True)
for d, _, fs in os.walk(src_root):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), base)
        if rel in excluded:
            continue
        out = os.path.join(app_src, os.path.relpath(os.path.join(d, f), src_root))
        os.makedirs(os.path.dirname(out), exist_ok=True)
        shutil.copy2(os.path.join(d, f), out)

# 2. libraries
known = set(re.findall(r'android:attr/([A-Za-z0-9_]+)', subprocess.run(
    ['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout))
ANDROID_ATTR = re.compile(r'\s+android:([A-Za-z0-9_]+)="[^"]*"')
ITEM_ATTR = re.compile(r'<item name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>', re.S)
DECL_ATTR = re.compile(r'<attr [^>]*?name="android:([A-Za-z0-9_]+)"[^>]*/>')


def fix_xml(path, values):
    text = open(path, encoding='utf-8').read()
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = ANDROID_ATTR.sub(lambda m: m.group(0) if m.group(1) in known else '', text)
    text = ITEM_ATTR.sub(lambda m: m.group(0) if m.group(1) in known else '', text)
    text = DECL_ATTR.sub(lambda m: ('<attr name="android:%s"/>' % m.group(1)) if m.group(1) in known else '', text)
    if not values:
        text = text.replace('"@id/', '"@+id/')
    open(path, 'w', encoding='utf-8').write(text)


libres = os.path.join(target, 'libres')
shutil.rmtree(libres, ignore_errors=True)
res_dirs, packages = [], []
aars = os.path.join(target, 'aars')
for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    if not name.endswith('.aar'):
        continue
    classes = os.path.join(target, 'test-classes' if name.startswith(TEST_AARS) else 'classes')
    os.makedirs(classes, exist_ok=True)
    with zipfile.ZipFile(os.path.join(aars, name)) as aar:
        names = aar.namelist()
        for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
            tmp = os.path.join(target, 'tmp.jar')
            open(tmp, 'wb').write(aar.read(jar))
            with zipfile.ZipFile(tmp) as j:
                j.extractall(classes, [m for m in j.namelist() if not m.startswith('META-INF/') or m.endswith('.kotlin_module')])
            os.remove(tmp)
        manifest = aar.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in names else ''
        package = re.search(r'package="([^"]+)"', manifest)
        has_r = 'R.txt' in names and aar.read('R.txt').strip()
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if res:
            out = os.path.join(libres, name[:-4])
            for n in res:
                aar.extract(n, out)
            for d, _, fs in os.walk(os.path.join(out, 'res')):
                for f in fs:
                    if f.endswith('.xml'):
                        fix_xml(os.path.join(d, f), os.path.basename(d).startswith('values'))
            res_dirs.append(os.path.join(out, 'res'))
        if package and has_r and package.group(1) not in packages:
            packages.append(package.group(1))

# 3. aapt: the manifest it reads also declares the test AARs' activity (ui-test-manifest)
manifest = open(os.path.join(base, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
manifest = manifest.replace('</application>',
                            '        <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n'
                            '    </application>')
merged = os.path.join(target, 'AndroidManifest.xml')
open(merged, 'w', encoding='utf-8').write(manifest)
gen = os.path.join(target, 'generated-sources/r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', merged, '-I', FRAMEWORK,
       '-S', os.path.join(base, 'src/main/res')]
for d in res_dirs:
    cmd += ['-S', d]
if os.path.isdir(os.path.join(base, 'src/main/assets')):
    cmd += ['-A', os.path.join(base, 'src/main/assets')]
cmd += ['-J', gen, '--extra-packages', ':'.join(packages), '-F', os.path.join(target, 'resources.ap_')]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode:
    sys.exit('aapt failed:\n' + r.stderr)

# Library code on SDK 35 reads styleable indexes of attributes that the API 29 framework lacks
# (e.g. ColorStateListItem_android_lStar): alias them to the library's own attribute index.
for d, _, fs in os.walk(gen):
    for f in fs:
        path = os.path.join(d, f)
        text = open(path, encoding='utf-8').read()
        if 'ColorStateListItem_lStar' in text and 'ColorStateListItem_android_lStar' not in text:
            text = re.sub(r'(public static final int ColorStateListItem_lStar\s*=\s*\d+;)',
                          r'\1\n        public static final int ColorStateListItem_android_lStar=ColorStateListItem_lStar;', text, 1)
            open(path, 'w', encoding='utf-8').write(text)
