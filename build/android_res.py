#!/usr/bin/env python3
"""Build step (generate-sources): puts each AAR's classes on target/classes, rewrites the AARs'
resources for Debian's aapt v1, links them with src/main/res into target/resources.ap_ (read by
Robolectric) and writes R.java for the app and a small R for each library package."""
import glob, os, re, shutil, subprocess, zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.F1.ShinSG'
classes = os.path.join(TARGET, 'classes')
res_root = os.path.join(TARGET, 'aar-res')
r_dir = os.path.join(TARGET, 'generated-sources', 'r')
for d in (res_root, r_dir):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(classes, exist_ok=True)

lib_packages, res_dirs = set(), []
for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with z.open(entry) as jar, zipfile.ZipFile(jar) as inner:
                    for member in inner.namelist():
                        if not member.endswith('/') and member != 'module-info.class' \
                                and not member.startswith('META-INF/versions/'):
                            inner.extract(member, classes)
        if 'AndroidManifest.xml' in z.namelist():
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            lib_packages.add(re.search(r'package="([^"]+)"', manifest).group(1))
        res = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
        if res:
            out = os.path.join(res_root, name)
            for entry in res:
                folder = entry.split('/')[1]
                version = re.search(r'-v(\d+)(-|$)', folder)
                if version and int(version.group(1)) >= 30:
                    continue
                z.extract(entry, out)
            res_dirs.append(os.path.join(out, 'res'))

# aapt v1 rewrites of the AARs' aapt2 resources
macros = {}
files = [f for d in res_dirs for f in glob.glob(os.path.join(d, '*', '*.xml'))]
for f in files:
    text = open(f, encoding='utf-8').read()
    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
        macros[m.group(1)] = m.group(2).strip()


def expand(value):
    while value.startswith('@macro/'):
        value = macros[value[len('@macro/'):]]
    return value


ids = set()
for f in files + glob.glob('src/main/res/*/*.xml'):
    text = open(f, encoding='utf-8').read()
    ids.update(re.findall(r'"@\+id/([A-Za-z0-9_.]+)"', text))
    if not f.startswith(res_root):
        continue
    new = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    new = re.sub(r'@macro/[A-Za-z0-9_.]+', lambda m: expand(m.group(0)), new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
    new = new.replace('android:lStar', 'lStar')

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            attr = re.search(r'<attr [^>]*name="(android:[^"]+)"', line)
            if attr:
                if attr.group(1) in seen:
                    continue
                seen.add(attr.group(1))
                line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)

    new = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, new, flags=re.S)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)

extra = os.path.join(res_root, 'extra', 'res', 'values')
os.makedirs(extra)
with open(os.path.join(extra, 'extra.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n  <attr name="lStar" format="float"/>\n')
    for i in sorted(ids):
        out.write(f'  <item type="id" name="{i}"/>\n')
    out.write('</resources>\n')

os.makedirs(r_dir)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
       '-S', 'src/main/res', '-S', os.path.dirname(extra)]
for d in res_dirs:
    cmd += ['-S', d]
cmd += ['-A', 'src/main/assets', '-I', FRAMEWORK, '-J', r_dir, '-F', os.path.join(TARGET, 'resources.ap_')]
subprocess.run(cmd, check=True)

r_java = os.path.join(r_dir, *APP_PACKAGE.split('.'), 'R.java')
text = open(r_java, encoding='utf-8').read()
text = text.replace('public static final class', 'public static class')
# androidx.core reads its lStar colour-list attribute under the android: name (aapt v1 links it as a local attr)
text = re.sub(r'(public static final int ColorStateListItem_lStar = (\d+);)',
              r'\1\n        public static final int ColorStateListItem_android_lStar = \2;', text)
open(r_java, 'w', encoding='utf-8').write(text)
inner = re.findall(r'public static class (\w+)', text)
for package in sorted(lib_packages - {APP_PACKAGE}):
    folder = os.path.join(r_dir, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    body = ''.join(f'  public static final class {c} extends {APP_PACKAGE}.R.{c} {{}}\n' for c in inner)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as out:
        out.write(f'package {package};\n\npublic final class R {{\n{body}}}\n')
