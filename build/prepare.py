#!/usr/bin/env python3
"""Build step run by Maven in `initialize` (see pom.xml), from the project's root.

1. Clears what a previous build left that Hilt or kapt would see again.
2. Unpacks every AAR that maven-dependency-plugin copied: classes.jar and libs/*.jar into
   target/classes (target/test-classes for test-only AARs), res/ into target/aar-res/<name>
   with the aapt2-only forms that Debian's aapt v1 rejects rewritten.
3. Makes target/framework-ext.apk: the public android resources of API 30-35 (ids read from
   android-all's android.R classes) that Debian's API 29 framework-res.apk lacks.
4. Runs aapt: the app's R.java, the resource apk Robolectric loads, and each library's R class
   written from its R.txt with the final ids.
5. Gathers the sources to compile into target/app-src: src/main/java and stubs/, less the files
   listed in build/pending.txt.
6. Writes Robolectric's test_config.properties.
7. Sets up HTTPS for the backend stand-in (stubs/backend): target/hosts, which points every host the
   app calls at 127.0.0.1, and a key pair whose certificate names those hosts, in
   target/backend-key.p12 (for the stand-in) and target/backend-trust.p12 (for surefire's JVM).
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.demo.datingapp'
ANDROID_ALL = sys.argv[1]
# Every host the app's code names; all of them are the backend stand-in.
BACKEND_HOSTS = ['api.example', 'app.example', 'app-backend.example', 'app-server.example',
                 'backend.example', 'chat-api.example', 'dating.example', 'dating-api.example',
                 'dating-app.example', 'gifts-backend.example', 'payments.example',
                 'service.example', 'videos.example', 'wallet-service.example']


def rm(path):
    shutil.rmtree(path, ignore_errors=True)


def run_quietly(cmd):
    """Runs aapt, leaving out the warnings that two packages of id 0x01 always give."""
    r = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r'ResourceType W .*(entry count inconsistent|is beyond type entryCount|is larger than entry count)'
                       r'|warning: Package not found for resource #01')
    for line in (r.stdout + r.stderr).splitlines():
        if r.returncode or not noise.search(line):
            print(line)
    if r.returncode:
        sys.exit(r.returncode)


def clean():
    for d in ('classes', 'kapt-classes', 'kaptStubs', 'generated-sources', 'app-src', 'aar-res'):
        rm(os.path.join(T, d))
    os.makedirs(os.path.join(T, 'classes'))
    os.makedirs(os.path.join(T, 'test-classes'), exist_ok=True)


def unzip_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith('/') or n.startswith('META-INF/') and not n.startswith('META-INF/services/') \
                    and not n.endswith('.kotlin_module'):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(z.read(n))


def fix_values(text):
    """aapt2-only forms in values files, rewritten for aapt v1."""
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        return re.sub(r'<attr[^>]*name="android:[^"]+"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    fractions = re.findall(r'<dimen name="([^"]+)">-?[0-9.]+%p?</dimen>', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>',
                  r'<item name="\1" type="fraction" format="fraction">\2</item>', text)
    for name in fractions:
        text = text.replace('@dimen/' + name + '<', '@fraction/' + name + '<')
    return text, macros


def fix_res(res):
    """Rewrites one res/ folder in place."""
    macros = {}
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new, found = fix_values(text)
        macros.update(found)
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)
    nav = os.path.join(res, 'navigation')
    if os.path.isdir(nav):
        os.makedirs(os.path.join(res, 'xml'), exist_ok=True)
        for path in glob.glob(os.path.join(nav, '*.xml')):
            shutil.move(path, os.path.join(res, 'xml', os.path.basename(path)))
        rm(nav)
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            continue
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = re.sub(r'"@id/', '"@+id/', text)
        for name, value in macros.items():
            new = new.replace('@macro/' + name, value)
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def unpack_aars():
    """Returns [(package, res dir or None, R.txt text)] of the app's AARs."""
    libs = []
    main = set(os.listdir(os.path.join(T, 'aars'))) if os.path.isdir(os.path.join(T, 'aars')) else set()
    for aar in sorted(glob.glob(os.path.join(T, 'aars-test', '*.aar'))):
        name = os.path.basename(aar)
        dest = os.path.join(T, 'classes' if name in main else 'test-classes')
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for n in names:
                if n == 'classes.jar' or n.startswith('libs/') and n.endswith('.jar'):
                    unzip_jar(z.read(n), dest)
            if name not in main:
                continue
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
            res = None
            if any(n.startswith('res/') and not n.endswith('/') for n in names):
                res = os.path.join(T, 'aar-res', name[:-4], 'res')
                for n in names:
                    if n.startswith('res/') and not n.endswith('/'):
                        out = os.path.join(T, 'aar-res', name[:-4], n)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, 'wb') as f:
                            f.write(z.read(n))
                fix_res(res)
            libs.append((pkg, res, rtxt, manifest))
    return libs


def framework_ext():
    """A package of the android resources that API 30-35 made public, with their real ids."""
    apk = os.path.join(T, 'framework-ext.apk')
    if os.path.exists(apk):
        return apk
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    known = set(m[0] + '/' + m[1] for m in re.findall(r'spec resource 0x[0-9a-f]+ android:\^?(\w+?)(?:-private)?/([\w.]+)', dump))
    with zipfile.ZipFile(ANDROID_ALL) as z:
        classes = [n for n in z.namelist() if re.match(r'android/R\$\w+\.class$', n)]
    out = subprocess.run(['javap', '-constants', '-cp', ANDROID_ALL] + [c[:-6].replace('/', '.') for c in classes],
                         capture_output=True, text=True).stdout
    entries, kind = [], None
    for line in out.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s+public static final int (\w+) = (-?\d+);', line)
        if m and kind:
            name, rid = m.group(1), int(m.group(2)) & 0xffffffff
            if f'{kind}/{name}' not in known and kind in VALUE_FORMS:
                entries.append((kind, name, rid))
    d = os.path.join(T, 'framework-ext')
    rm(d)
    os.makedirs(os.path.join(d, 'res', 'values'))
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(d, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n')
        for kind, name, rid in entries:
            f.write('  ' + VALUE_FORMS[kind].format(name=name) + '\n')
        f.write('</resources>\n')
    with open(os.path.join(d, 'res', 'values', 'public.xml'), 'w') as f:
        f.write('<resources>\n')
        for kind, name, rid in entries:
            f.write(f'  <public type="{kind}" name="{name}" id="0x{rid:08x}"/>\n')
        f.write('</resources>\n')
    run_quietly(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-I', FRAMEWORK, '-F', apk])
    return apk


VALUE_FORMS = {
    'attr': '<attr name="{name}"/>',
    'id': '<item type="id" name="{name}"/>',
    'style': '<style name="{name}" parent=""/>',
    'string': '<string name="{name}"></string>',
    'dimen': '<dimen name="{name}">0dp</dimen>',
    'color': '<color name="{name}">#00000000</color>',
    'drawable': '<drawable name="{name}">#00000000</drawable>',
    'integer': '<integer name="{name}">0</integer>',
    'bool': '<bool name="{name}">false</bool>',
}


MERGED_MANIFEST = os.path.join(T, 'merged', 'AndroidManifest.xml')
ANDROID_NS = 'http://schemas.android.com/apk/res/android'


def merge_manifests(libs):
    """The app's manifest with what each library's manifest adds: its permissions and the parts
    of its application (providers, services, receivers, activities), as the manifest merger does.
    Entries of one name are one entry; their meta-data are joined."""
    import xml.etree.ElementTree as ET
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    name = '{%s}name' % ANDROID_NS
    tree = ET.parse(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
    root = tree.getroot()
    application = root.find('application')
    permissions = {e.get(name) for e in root.findall('uses-permission')}
    entries = {(e.tag, e.get(name)): e for e in application}
    for _, _, _, text in libs:
        lib = ET.fromstring(text.replace('${applicationId}', PACKAGE))
        for e in lib.findall('uses-permission'):
            if e.get(name) not in permissions:
                permissions.add(e.get(name))
                root.insert(list(root).index(application), e)
        for e in lib.findall('application/*'):
            key = (e.tag, e.get(name))
            if key not in entries:
                entries[key] = e
                application.append(e)
                continue
            known = {c.get(name) for c in entries[key]}
            entries[key].extend(c for c in e if c.get(name) not in known)
    os.makedirs(os.path.dirname(MERGED_MANIFEST), exist_ok=True)
    tree.write(MERGED_MANIFEST, encoding='utf-8', xml_declaration=True)


def aapt(libs, ext):
    gen = os.path.join(T, 'generated-sources', 'r')
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MERGED_MANIFEST,
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for _, res, _, _ in libs:
        if res:
            cmd += ['-S', res]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-I', ext, '-J', gen, '-F', os.path.join(T, 'resources.ap_'),
            '--output-text-symbols', T]
    run_quietly(cmd)
    final = {}
    with open(os.path.join(T, 'R.txt')) as f:
        for line in f:
            kind, typ, name, value = line.rstrip('\n').split(' ', 3)
            final[(typ, name)] = (kind, value)
    by_pkg = {}
    for pkg, _, rtxt, _ in libs:
        if pkg == PACKAGE:
            continue
        keys = by_pkg.setdefault(pkg, [])
        for line in rtxt.splitlines():
            parts = line.split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in final:
                keys.append((parts[1], parts[2]))
    for pkg, keys in by_pkg.items():
        types = {}
        for typ, name in dict.fromkeys(keys):
            types.setdefault(typ, []).append(name)
        lines = [f'package {pkg};', '', 'public final class R {']
        for typ in sorted(types):
            lines.append(f'  public static final class {typ} {{')
            for name in types[typ]:
                kind, value = final[(typ, name)]
                jtype = 'int[]' if kind == 'int[]' else 'int'
                lines.append(f'    public static final {jtype} {name} = {value};')
            lines.append('  }')
        lines.append('}')
        out = os.path.join(gen, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w') as f:
            f.write('\n'.join(lines) + '\n')


def gather_sources():
    pending = []
    with open(os.path.join(ROOT, 'build', 'pending.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                pending.append(line)
    dest = os.path.join(T, 'app-src')
    roots = [os.path.join(ROOT, 'src', 'main', 'java')] + sorted(
        p for p in glob.glob(os.path.join(ROOT, 'stubs', '*', 'java')))
    for root in roots:
        for dirpath, _, files in os.walk(root):
            for name in files:
                src = os.path.join(dirpath, name)
                rel = os.path.relpath(src, root)
                if root.endswith(os.path.join('src', 'main', 'java')) and \
                        any(rel == p or rel.startswith(p.rstrip('/') + '/') for p in pending):
                    continue
                out = os.path.join(dest, rel)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(src, out)


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MERGED_MANIFEST}\n')
        f.write(f'android_merged_assets={ROOT}/src/main/assets\n')
        f.write(f'android_resource_apk={T}/resources.ap_\n')
        f.write(f'android_custom_package={PACKAGE}\n')


def backend_tls():
    """The hosts file and the stand-in's certificate; the key pair is kept while the hosts stay."""
    hosts = '127.0.0.1 localhost ' + ' '.join(BACKEND_HOSTS) + '\n'
    hosts_file = os.path.join(T, 'hosts')
    stores = [os.path.join(T, n) for n in ('backend-key.p12', 'backend-trust.p12')]
    if all(os.path.exists(p) for p in stores + [hosts_file]) and open(hosts_file).read() == hosts:
        return
    for p in stores + [hosts_file]:
        if os.path.exists(p):
            os.remove(p)
    keytool = shutil.which('keytool') or os.path.join(os.environ.get('JAVA_HOME', ''), 'bin', 'keytool')
    common = ['-alias', 'backend', '-storetype', 'PKCS12', '-storepass', 'backend']
    cert = os.path.join(T, 'backend.crt')
    for args in (['-genkeypair', '-keyalg', 'RSA', '-keysize', '2048', '-validity', '3650',
                  '-dname', 'CN=backend.example, O=Backend stand-in',
                  '-ext', 'SAN=' + ','.join('dns:' + h for h in BACKEND_HOSTS), '-keystore', stores[0]],
                 ['-exportcert', '-rfc', '-file', cert, '-keystore', stores[0]],
                 ['-importcert', '-noprompt', '-file', cert, '-keystore', stores[1]]):
        r = subprocess.run([keytool] + args + common, capture_output=True, text=True)
        if r.returncode:
            print(r.stdout + r.stderr)
            sys.exit(r.returncode)
    with open(hosts_file, 'w') as f:
        f.write(hosts)


clean()
libraries = unpack_aars()
merge_manifests(libraries)
aapt(libraries, framework_ext())
gather_sources()
test_config()
backend_tls()
