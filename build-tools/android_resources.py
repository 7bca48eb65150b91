#!/usr/bin/env python3
"""Android part of the Maven build, run in generate-sources: python3 android_resources.py <project> <framework-res.apk>

1. Unpacks every AAR that Maven resolved (target/aars-*.txt) and puts its classes on the class path
   (target/classes, or target/test-classes for test-only AARs).
2. Compiles src/main/res with the AARs' resources by Debian's aapt1 into target/resources.ap_.
3. The committed R classes give attr the type id 0x04 and anim 0x01, while aapt1 insists on attr being
   0x01: aapt gets a copy of public.xml with the two exchanged, and the two are exchanged back in the
   built package and in the generated R sources.
4. Writes R for the packages that have no committed R, checks that every committed R entry that the
   resources define has its committed value, and writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

project, framework = sys.argv[1], sys.argv[2]
target = os.path.join(project, 'target')
res_main = os.path.join(project, 'src', 'main', 'res')
manifest = os.path.join(project, 'src', 'main', 'AndroidManifest.xml')
gen = os.path.join(target, 'generated-sources', 'aapt')
apk = os.path.join(target, 'resources.ap_')

# Packages with a committed R, and the UI-kit and TitleBar stand-in packages whose R the build makes.
COMMITTED_R = ['com/calviro/im', 'com/pelrira/wallet', 'com/chen/apilibrary', 'androidx/recyclerview',
               'com/tencent/bugly/nativecrashreport']
KIT_PACKAGES = ['com.tencent.qcloud.tuicore', 'com.tencent.qcloud.tuikit.timcommon',
                'com.tencent.qcloud.tuikit.tuichat', 'com.tencent.qcloud.tuikit.tuiconversationgroupplugin',
                'com.hjq.bar']
ATTR, ANIM = 0x01, 0x04  # the type ids that aapt sees; the committed ones are the other way round


def swap(value):
    """Exchanges the attr and anim type ids of an app resource id."""
    if value >> 24 == 0x7f and (value >> 16) & 0xff in (ATTR, ANIM):
        return (value & 0xff00ffff) | ((ATTR + ANIM - ((value >> 16) & 0xff)) << 16)
    return value


def read_list(name):
    path = os.path.join(target, name)
    text = open(path).read().strip() if os.path.exists(path) else ''
    return [p for p in text.split(os.pathsep) if p]


def unpack_aars():
    runtime, test = read_list('aars-runtime.txt'), read_list('aars-test.txt')
    resources = []
    for aar in runtime + [a for a in test if a not in runtime]:
        out = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
        classes = os.path.join(target, 'classes' if aar in runtime else 'test-classes')
        if not os.path.exists(out):
            zipfile.ZipFile(aar).extractall(out)
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not re.match(r'META-INF/.*\.(SF|RSA|DSA)$', n)])
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1)
        r_txt = os.path.join(out, 'R.txt')
        if aar in runtime and os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            resources.append((package, os.path.join(out, 'res')))
    return resources


def compile_resources(aars):
    # aapt's copy of the resources, with attr and anim exchanged in public.xml.
    res_copy = os.path.join(target, 'aapt-res')
    shutil.rmtree(res_copy, ignore_errors=True)
    shutil.copytree(res_main, res_copy)
    public = os.path.join(res_copy, 'values', 'public.xml')
    if os.path.exists(public):
        text = open(public, encoding='utf-8').read()
        text = re.sub(r'0x([0-9a-fA-F]{8})', lambda m: '0x%08x' % swap(int(m.group(1), 16)), text)
        open(public, 'w', encoding='utf-8').write(text)
    packages = [p for p, _ in aars if p.replace('.', '/') not in COMMITTED_R] + KIT_PACKAGES
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest, '-S', res_copy]
    for _, res in aars:
        if os.path.isdir(res):
            command += ['-S', res]
    command += ['-I', framework, '-J', gen, '-F', apk,
                '--custom-package', packages[0], '--extra-packages', ':'.join(packages[1:])]
    subprocess.run(command, check=True)


def swap_xml(data):
    """Exchanges the two type ids in a compiled XML file: its resource map and its typed values."""
    data = bytearray(data)
    offset = struct.unpack_from('<H', data, 2)[0]
    while offset < len(data):
        kind, header, size = struct.unpack_from('<HHI', data, offset)
        if kind == 0x0180:  # resource map
            for at in range(offset + header, offset + size, 4):
                struct.pack_into('<I', data, at, swap(struct.unpack_from('<I', data, at)[0]))
        elif kind == 0x0102:  # start element
            start, attr_size, count = struct.unpack_from('<HHH', data, offset + header + 8)
            for i in range(count):
                swap_value(data, offset + header + start + i * attr_size + 12)
        elif kind == 0x0104:  # text
            swap_value(data, offset + header + 4)
        offset += size
    return bytes(data)


def swap_value(data, at):
    """Swaps the id held by a Res_value (size, res0, type, data) when it is a reference or attribute."""
    if data[at + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', data, at + 4, swap(struct.unpack_from('<I', data, at + 4)[0]))


def swap_table(data):
    """Exchanges the two type ids in resources.arsc: type names, spec and type chunks, and every id."""
    data = bytearray(data)
    package = struct.unpack_from('<H', data, 2)[0]
    package += struct.unpack_from('<I', data, package + 4)[0]  # skip the value string pool
    header = struct.unpack_from('<H', data, package + 2)[0]
    type_strings = package + struct.unpack_from('<I', data, package + 268)[0]
    # The type name pool is ordered by id: exchange the offsets of entries ATTR and ANIM.
    index = type_strings + struct.unpack_from('<H', data, type_strings + 2)[0]
    a, b = index + (ATTR - 1) * 4, index + (ANIM - 1) * 4
    data[a:a + 4], data[b:b + 4] = data[b:b + 4], data[a:a + 4]
    offset = package + header
    end = package + struct.unpack_from('<I', data, package + 4)[0]
    while offset < end:
        kind, chunk_header, size = struct.unpack_from('<HHI', data, offset)
        if kind in (0x0201, 0x0202) and data[offset + 8] in (ATTR, ANIM):
            data[offset + 8] = ATTR + ANIM - data[offset + 8]
        if kind == 0x0201:
            count, entries = struct.unpack_from('<II', data, offset + 12)
            for i in range(count):
                entry = struct.unpack_from('<I', data, offset + chunk_header + i * 4)[0]
                if entry == 0xffffffff:
                    continue
                at = offset + entries + entry
                entry_size, flags = struct.unpack_from('<HH', data, at)
                if flags & 0x0001:  # a bag: parent, then (name, value) pairs
                    parent, pairs = struct.unpack_from('<II', data, at + 8)
                    struct.pack_into('<I', data, at + 8, swap(parent))
                    for j in range(pairs):
                        pair = at + entry_size + j * 12
                        struct.pack_into('<I', data, pair, swap(struct.unpack_from('<I', data, pair)[0]))
                        swap_value(data, pair + 4)
                else:
                    swap_value(data, at + entry_size)
        offset += size
    return bytes(data)


def restore_type_ids():
    swapped = apk + '.tmp'
    with zipfile.ZipFile(apk) as source, zipfile.ZipFile(swapped, 'w') as out:
        for info in source.infolist():
            data = source.read(info)
            if info.filename == 'resources.arsc':
                data = swap_table(data)
            elif info.filename.endswith('.xml'):
                data = swap_xml(data)
            out.writestr(info, data)
    os.replace(swapped, apk)
    for folder, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(folder, name)
            text = open(path).read()
            text = re.sub(r'0x7f0[0-9a-f]{5}', lambda m: '0x%08x' % swap(int(m.group(0), 16)), text)
            open(path, 'w').write(text)


def r_entries(path):
    """The entries of an R source: (type, name) -> int value or tuple of ints."""
    entries, kind = {}, None
    text = open(path).read()
    for match in re.finditer(r'class (\w+)\s*\{|int(\[\])?\s+(\w+)\s*=\s*(\{[^}]*\}|[0-9a-fA-Fx]+)', text):
        if match.group(1):
            kind = match.group(1)
        else:
            values = tuple(int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+|\d+', match.group(4)))
            entries[(kind, match.group(3))] = values if match.group(2) else values[0]
    return entries


def check_committed_ids():
    built = r_entries(os.path.join(gen, *KIT_PACKAGES[0].split('.'), 'R.java'))
    wrong = []
    for package in COMMITTED_R:
        for key, value in r_entries(os.path.join(project, 'src', 'main', 'java', package, 'R.java')).items():
            if key in built and built[key] != value:
                wrong.append('%s R.%s.%s: committed %s, built %s' % (package, key[0], key[1], value, built[key]))
    if wrong:
        sys.exit('Resource ids differ from the committed R classes (pin them in res/values/public.xml):\n'
                 + '\n'.join(wrong))


def write_test_config():
    folder = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as out:
        out.write('android_merged_manifest=%s\nandroid_resource_apk=%s\n' % (manifest, apk))


aars = unpack_aars()
compile_resources(aars)
restore_type_ids()
check_committed_ids()
write_test_config()
