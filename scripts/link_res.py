#!/usr/bin/env python3
"""Compiles and links the app's resources with Debian's aapt2 (2.19) against framework-res.apk (API 29).

The app's res/ and every AAR's res/ are compiled; the AAR res are copied under --out first, with the parts that API 29's
framework cannot link rewritten (see sanitize). The link gives OUT/resources.ap_ and OUT/R.txt (final ids, kept by
res/values/public.xml). From R.txt it writes R.java for the app's R packages (all symbols) and for each AAR's package
(the names in its own R.txt), and Robolectric's test_config.properties."""
import argparse
import hashlib
import os
import re
import shutil
import subprocess
import sys
import time
from concurrent.futures import ThreadPoolExecutor

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R packages the code uses besides the manifest's; those with a committed R.java under src/main/java are skipped.
APP_R_PACKAGES = [
    'io.telnonor.lite.sinkmodule', 'io.telnonor.lite.modules.map', 'io.telnonor.lite.modules.im',
    'io.telnonor.lite.modules.now', 'io.telnonor.lite.modules.appwidget', 'io.telnonor.lite.modules.share',
    'io.cybezo.widget.lib', 'io.cybezo.core', 'io.telnonor.compose.widget', 'io.telnonor.lite.push',
    'io.telnonor.lite.map.location', 'io.telnonor.push.jpush',
]
JAVA_KEYWORDS = set('abstract assert boolean break byte case catch char class const continue default do double else '
                    'enum extends final finally float for goto if implements import instanceof int interface long '
                    'native new package private protected public return short static strictfp super switch '
                    'synchronized this throw throws transient try void volatile while true false null'.split())


def run(cmd):
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if p.returncode:
        sys.exit('link_res: %s failed:\n%s' % (cmd[0] + ' ' + cmd[1], p.stdout))


def framework_public(cache):
    """type/name of every public resource of the framework we link against."""
    if not os.path.isfile(cache):
        dump = subprocess.run(['aapt2', 'dump', 'resources', FRAMEWORK], stdout=subprocess.PIPE, text=True).stdout
        names = sorted(set(re.findall(r'^\s+resource 0x01\w+ (\S+) PUBLIC', dump, re.M)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names) + '\n')
    return set(open(cache).read().split())


def system_colour(name):
    """A fixed colour for @android:color/system_* (API 31+): grey by tone for palette entries, else mid grey."""
    m = re.search(r'_(\d+)$', name)
    g = 255 - int(m.group(1)) * 255 // 1000 if m else 128
    return '#FF%02X%02X%02X' % (g, g, g)


def sanitize(text, values, public, macros, fixes):
    """Rewrites what aapt2 2.19 with API 29's framework can't link; counts what it did in fixes."""
    def count(what, n=1):
        fixes[what] = fixes.get(what, 0) + n
    if values:  # <macro> (aapt2 of AGP 7+): dropped here, its uses expanded below
        text, n = re.subn(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        n and count('<macro>', n)

    def item(m):  # style items and styleable attrs in the android namespace that API 29 lacks
        if 'attr/' + m.group(2) in public:
            return m.group(0)
        count('android:%s %s' % (m.group(2), m.group(1)))
        return ''
    if values:
        text = re.sub(r'\s*<(item|attr) name="android:(\w+)"[^>]*?(?:/>|>.*?</\1>)', item, text, flags=re.S)
    else:
        def xml_attr(m):
            if 'attr/' + m.group(1) in public:
                return m.group(0)
            count('android:%s attribute' % m.group(1))
            return ''
        text = re.sub(r'\s+android:(\w+)="[^"]*"', xml_attr, text)
    text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)

    def ref(m):  # @android:color/system_* (API 31+) become fixed colours
        if m.group(1) != 'color' or 'color/' + m.group(2) in public:
            return m.group(0)
        count('@android:color/system_*')
        return system_colour(m.group(2))
    return re.sub(r'@\*?android:(\w+)/(\w+)', ref, text)


def compile_aar(name, res, work, public, key):
    """Copies an AAR's res under work/NAME/res with the rewrites, compiles it to work/NAME.zip. Returns the fixes."""
    flat, stamp = os.path.join(work, name + '.zip'), os.path.join(work, name + '.stamp')
    if os.path.isfile(flat) and os.path.isfile(stamp) and open(stamp).read() == key:
        return None
    copy = os.path.join(work, name, 'res')
    shutil.rmtree(os.path.join(work, name), ignore_errors=True)
    shutil.copytree(res, copy)
    files = [os.path.join(d, f) for d, _, fs in os.walk(copy) for f in fs if f.endswith('.xml')]
    texts = {p: open(p, encoding='utf-8').read() for p in files}
    macros = {}
    for t in texts.values():
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t))
    for _ in range(10):  # macros may name macros
        macros = {k: re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
    fixes = {}
    for p, t in texts.items():
        folder = os.path.basename(os.path.dirname(p))
        if folder.startswith('raw'):
            continue
        new = sanitize(t, folder == 'values' or folder.startswith('values-'), public, macros, fixes)
        if new != t:
            with open(p, 'w', encoding='utf-8') as f:
                f.write(new)
    run(['aapt2', 'compile', '--dir', copy, '-o', flat])
    with open(os.path.join(work, name + '.rewrites'), 'w') as f:
        f.write(''.join('%s: %d x %s\n' % (name, n, what) for what, n in sorted(fixes.items())))
    with open(stamp, 'w') as f:
        f.write(key)
    return fixes


def read_symbols(path):
    """R.txt -> ({(type, name): hex value}, {styleable: {'ids': [hex attr ids], 'children': [(child, index)]}})."""
    symbols, styleables, cur = {}, {}, None
    for line in open(path):
        p = line.split(None, 3)
        if len(p) < 4:
            continue
        if p[0] == 'int[]':
            cur = p[2]
            styleables[cur] = {'ids': re.findall(r'0x[0-9a-fA-F]+', p[3]), 'children': []}
        elif p[1] == 'styleable':
            styleables[cur]['children'].append((p[2][len(cur) + 1:], int(p[3])))
        else:
            symbols[(p[1], p[2])] = p[3].strip()
    return symbols, styleables


def java_r(package, symbols, styleables):
    """R.java source: symbols {(type, name): hex}, styleables {name: [(child, attr id)]} in final order."""
    types = {}
    for (t, n), v in symbols.items():
        if n not in JAVA_KEYWORDS:
            types.setdefault(t, []).append('        public static final int %s = %s;\n' % (n, v))
    lines = []
    for s, children in sorted(styleables.items()):
        lines.append('        public static final int[] %s = { %s };\n' % (s, ', '.join(v for _, v in children)))
        lines += ['        public static final int %s_%s = %d;\n' % (s, c, i) for i, (c, _) in enumerate(children)]
    if lines:
        types['styleable'] = lines
    out = ['package %s;\n\npublic final class R {\n    private R() {}\n' % package]
    for t in sorted(types):
        out.append('\n    public static final class %s {\n        private %s() {}\n\n' % (t, t))
        out += sorted(types[t]) if t != 'styleable' else types[t]
        out.append('    }\n')
    out.append('}\n')
    return ''.join(out)


def manifest_package(path):
    m = re.search(r'<manifest\b[^>]*\bpackage="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def main():
    ap = argparse.ArgumentParser()
    for a in ('aars', 'res', 'manifest', 'assets', 'out', 'java', 'test_config'):
        ap.add_argument('--' + a.replace('_', '-'), required=a != 'assets')
    args = ap.parse_args()
    start = time.time()
    out = os.path.abspath(args.out)
    work = os.path.join(out, 'aar')
    os.makedirs(work, exist_ok=True)
    key = hashlib.sha1(open(__file__, 'rb').read()).hexdigest()
    public = None
    # AARs in name order, the old support libraries first so that their AndroidX successors override them
    packages = {d: manifest_package(os.path.join(args.aars, d, 'AndroidManifest.xml'))
                for d in os.listdir(args.aars) if os.path.isdir(os.path.join(args.aars, d))}
    aars = sorted(packages, key=lambda d: (not (packages[d] or '').startswith(('android.support.', 'android.arch.')), d))

    # 1. compile: each AAR's res (rewritten copies, redone only when this script changes) and the app's res
    jobs, inputs = [], []
    with ThreadPoolExecutor(os.cpu_count()) as pool:
        for name in aars:
            res = os.path.join(args.aars, name, 'res')
            if os.path.isdir(res) and any(fs for _, _, fs in os.walk(res)):
                if public is None:
                    public = framework_public(os.path.join(out, 'framework-public.txt'))
                jobs.append((name, pool.submit(compile_aar, name, res, work, public, key)))
                inputs.append(os.path.join(work, name + '.zip'))
        app_flat = os.path.join(out, 'app-res.zip')
        jobs.append(('app', pool.submit(run, ['aapt2', 'compile', '--dir', args.res, '-o', app_flat])))
        results = [(name, job.result()) for name, job in jobs]
    compiled = [n for n, f in results if n != 'app' and f is not None]
    rewrites = ''.join(open(f[:-4] + '.rewrites').read() for f in inputs)
    with open(os.path.join(out, 'aar-rewrites.txt'), 'w') as f:
        f.write(rewrites)

    # 2. link: libraries as overlays in that order, the app's res last so that it wins
    ap_ = os.path.join(out, 'resources.ap_')
    rtxt = os.path.join(out, 'R.txt')
    cmd = ['aapt2', 'link', '-o', ap_, '-I', FRAMEWORK, '--manifest', args.manifest, '--auto-add-overlay',
           '--output-text-symbols', rtxt]
    for d in [args.assets] + [os.path.join(args.aars, n, 'assets') for n in aars]:
        if d and os.path.isdir(d) and any(fs for _, _, fs in os.walk(d)):
            cmd += ['-A', d]
    for f in inputs + [app_flat]:
        cmd += ['-R', f]
    run(cmd)

    # 3. R.java: full R for the app packages, R.txt names with final values for each AAR package
    symbols, styleables = read_symbols(rtxt)
    app_styleables = {s: [(c, v['ids'][i]) for c, i in v['children']] for s, v in styleables.items()}
    java_root = os.path.join(os.path.dirname(os.path.abspath(args.res)), 'java')
    committed = set()
    for d, _, fs in os.walk(java_root):
        if 'R.java' in fs:
            m = re.search(r'^\s*package\s+([\w.]+)', open(os.path.join(d, 'R.java'), encoding='utf-8').read(), re.M)
            committed.add(m.group(1))
    package = manifest_package(args.manifest)
    sources, missing = {}, []
    for p in [package] + APP_R_PACKAGES:
        if p not in committed:
            sources[p] = java_r(p, symbols, app_styleables)
    libs = {}
    for name in aars:
        p = packages[name]
        rt = os.path.join(args.aars, name, 'R.txt')
        if p and p not in sources and p not in committed and os.path.isfile(rt):
            lib_symbols, lib_styleables = read_symbols(rt)
            syms, stys = libs.setdefault(p, ({}, {}))
            for k in lib_symbols:
                if k in symbols:
                    syms[k] = symbols[k]
                else:
                    missing.append('%s: %s/%s' % (name, k[0], k[1]))
            for s, v in lib_styleables.items():
                children = []
                for c, i in v['children']:
                    lib_id = int(v['ids'][i], 16) if i < len(v['ids']) else 0
                    if 0 < lib_id < 0x7f000000:  # framework attr: its id is fixed
                        children.append((c, '0x%08x' % lib_id))
                    elif ('attr', c) in symbols:
                        children.append((c, symbols[('attr', c)]))
                    else:
                        missing.append('%s: attr %s of styleable %s' % (name, c, s))
                stys[s] = sorted(children, key=lambda cv: int(cv[1], 16))
    for p, (syms, stys) in libs.items():
        sources[p] = java_r(p, syms, stys)
    java = os.path.abspath(args.java)
    written = set()
    for p, src in sources.items():
        path = os.path.join(java, *p.split('.'), 'R.java')
        written.add(path)
        if not os.path.isfile(path) or open(path, encoding='utf-8').read() != src:
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'w', encoding='utf-8') as f:
                f.write(src)
    for d, _, fs in os.walk(java):
        for f in fs:
            if os.path.join(d, f) not in written:
                os.remove(os.path.join(d, f))

    # names in an AAR's R.txt that the linked table lacks (names of older versions of its dependencies) are left out,
    # as the Android build does; they are listed here
    with open(os.path.join(out, 'R-missing.txt'), 'w') as f:
        f.write(''.join(m + '\n' for m in missing))

    # 4. Robolectric finds the linked resources through this file on the test class path
    os.makedirs(os.path.dirname(os.path.abspath(args.test_config)), exist_ok=True)
    with open(args.test_config, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (os.path.abspath(args.manifest), ap_, package))

    print('link_res: %d AAR res (%d compiled now, %d rewrites: aar-rewrites.txt), %d resources, %d R.java (%d app), '
          '%d AAR R.txt names not linked (R-missing.txt), %.1f s'
          % (len(inputs), len(compiled), sum(int(l.split()[1]) for l in rewrites.splitlines()), len(symbols),
             len(sources), len(sources) - len(libs), len(missing), time.time() - start))


if __name__ == '__main__':
    main()
