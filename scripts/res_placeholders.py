#!/usr/bin/env python3
"""Adds to src/main/res a plain placeholder for every resource the code references that neither res/ nor an AAR has.

Run from the project root: python3 scripts/res_placeholders.py  (idempotent; run it again when files come in).
What is referenced: every R.<type>.<name> in src/main/java (aliases of imported R classes too), joined with the
catalog in ../shared/catalog when it is there (resources-needed.tsv; resources-layouts.txt for each layout's root,
ids, view classes, DataBinding tags, includes and <merge>; resources-styleables.txt for attr formats).
Values are appended to one file per type under res/values; layouts, drawables and the other file types get one file
each. Layouts written here carry a marker comment and are rewritten when the catalog says otherwise; other files that
exist are left alone, except the magenta placeholders of the first res commit, which get the colour scheme below.
Each view of a layout gets a size, a place where a person sees it and a colour from its name (arrange)."""
import colorsys
import glob
import hashlib
import os
import re
import shutil
import struct
import subprocess
import zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, 'src/main/res')
JAVA = os.path.join(ROOT, 'src/main/java')
STUBS = os.path.join(ROOT, 'stubs/java')
AARS = os.path.join(ROOT, 'libs/target/aar')
CATALOG = os.path.join(os.path.dirname(ROOT), 'shared/catalog')
MARK = '<!-- placeholder: scripts/res_placeholders.py -->'
HEAD = '<?xml version="1.0" encoding="utf-8"?>\n'
NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'
MAGENTA = '#FFFF00FF'
FONT_DIR = '/usr/share/fonts/truetype/dejavu'
FILE_TYPES = ('layout', 'drawable', 'mipmap', 'anim', 'animator', 'xml', 'menu', 'raw', 'font', 'interpolator',
              'transition', 'navigation', 'color')
VALUE_FILES = {'string': 'strings.xml', 'color': 'colors.xml', 'dimen': 'dimens.xml', 'id': 'ids.xml',
               'style': 'themes.xml', 'attr': 'attrs.xml', 'styleable': 'attrs.xml', 'array': 'arrays.xml',
               'integer': 'integers.xml', 'bool': 'bools.xml', 'plurals': 'strings.xml', 'fraction': 'dimens.xml'}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'declare-styleable': 'styleable', 'integer': 'integer', 'bool': 'bool', 'array': 'array',
              'string-array': 'array', 'integer-array': 'array', 'plurals': 'plurals', 'fraction': 'fraction',
              'drawable': 'drawable'}
# short view class names the catalog uses -> the class written in XML (framework classes stay short)
ANDROIDX = {
    'ConstraintLayout': 'androidx.constraintlayout.widget.ConstraintLayout',
    'Group': 'androidx.constraintlayout.widget.Group',
    'CoordinatorLayout': 'androidx.coordinatorlayout.widget.CoordinatorLayout',
    'LinearLayoutCompat': 'androidx.appcompat.widget.LinearLayoutCompat',
    'CardView': 'androidx.cardview.widget.CardView',
    'NestedScrollView': 'androidx.core.widget.NestedScrollView',
    'RecyclerView': 'androidx.recyclerview.widget.RecyclerView',
    'ViewPager2': 'androidx.viewpager2.widget.ViewPager2',
    'ViewPager': 'androidx.viewpager.widget.ViewPager',
    'FragmentContainerView': 'androidx.fragment.app.FragmentContainerView',
    'LottieAnimationView': 'com.airbnb.lottie.LottieAnimationView',
    'FlexboxLayout': 'com.google.android.flexbox.FlexboxLayout',
}
FRAMEWORK = set('View ViewGroup ViewStub TextView ImageView ImageButton Button EditText CheckBox RadioButton RadioGroup '
                'Switch SeekBar ProgressBar FrameLayout LinearLayout RelativeLayout ScrollView HorizontalScrollView '
                'Space SurfaceView TextureView WebView VideoView ListView GridView TableLayout ViewFlipper '
                'ViewAnimator ToggleButton CheckedTextView RatingBar Chronometer TextClock'.split())
NO_CHILDREN = ('View', 'TextView', 'ImageView', 'SurfaceView', 'TextureView', 'Space', 'ViewStub', 'ProgressBar',
               'androidx.viewpager2.widget.ViewPager2', 'androidx.recyclerview.widget.RecyclerView')
ONE_CHILD = ('ScrollView', 'HorizontalScrollView', 'androidx.core.widget.NestedScrollView')
APP = 'xmlns:app="http://schemas.android.com/apk/res-auto"'
# how a class places its children (constraint, linear, frame) or, for a plain view, that it fills what it is given
KINDS = dict([(c, 'constraint') for c in ('ConstraintLayout', 'MotionLayout')] +
             [(c, 'linear') for c in ('LinearLayout', 'LinearLayoutCompat', 'RadioGroup')] +
             [(c, 'frame') for c in ('FrameLayout', 'RelativeLayout', 'CardView')] +
             [(c, 'view') for c in ('View', 'SurfaceView', 'TextureView')] +
             [(c, None) for c in ('ViewGroup', 'TextView', 'ImageView', 'ProgressBar')])
MIN = 'android:minWidth="24dp" android:minHeight="24dp"'
FLOW = ('<androidx.constraintlayout.helper.widget.Flow android:layout_width="0dp" android:layout_height="wrap_content" '
        'app:constraint_referenced_ids="%s" app:flow_wrapMode="chain" app:flow_horizontalStyle="packed" '
        'app:flow_horizontalBias="0" app:flow_verticalStyle="packed" '
        'app:flow_verticalAlign="bottom" app:flow_horizontalGap="4dp" '
        'app:flow_verticalGap="4dp" app:layout_constraintTop_to%s app:layout_constraintStart_toStartOf="parent" '
        'app:layout_constraintEnd_toEndOf="parent"/>')
ROW = ['app:layout_constraintHeight_max="96dp"', 'app:layout_constraintVertical_bias="0"']  # the rows start at the top
BOX = ('<androidx.constraintlayout.widget.ConstraintLayout android:layout_width="wrap_content" '
       'android:layout_height="wrap_content">')
VIEW_PROPS = set('root tag index alpha scaleX scaleY height width x y z rotation visibility isVisible context text '
                 'lifecycleOwner executePendingBindings invalidateAll unbind hasPendingBindings translationX '
                 'translationY elevation layoutParams parent id isSelected isEnabled isClickable left right top '
                 'bottom measuredHeight measuredWidth paddingTop paddingBottom let apply also run'.split())
ANIMS = {'rotate': '<rotate %s android:duration="1000" android:fromDegrees="0" android:toDegrees="360" '
                   'android:pivotX="50%%" android:pivotY="50%%"/>\n',
         'in': '<alpha %s android:duration="300" android:fromAlpha="0" android:toAlpha="1"/>\n',
         'out': '<alpha %s android:duration="300" android:fromAlpha="1" android:toAlpha="0"/>\n',
         '': '<alpha %s android:duration="300" android:fromAlpha="1" android:toAlpha="1"/>\n'}
LOTTIE = '{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":16,"h":16,"nm":"placeholder","ddd":0,"assets":[],"layers":[]}\n'


def h(name):
    return int(hashlib.md5(name.encode()).hexdigest()[:8], 16)


def name_colour(name):
    """#AARRGGBB: the hex the name carries (6 or 8 digits), else a mid-tone hue from the name's hash."""
    for tok in name.split('_'):
        if len(tok) in (6, 8) and re.fullmatch(r'[0-9a-fA-F]+', tok) and re.search(r'\d', tok):
            return '#' + ('FF' if len(tok) == 6 else '') + tok.upper()
    r, g, b = colorsys.hls_to_rgb((h(name) % 360) / 360.0, 0.5, 0.45)
    return '#FF%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def words(name):
    return [w.lower() for w in re.findall(r'[A-Z]+(?![a-z])|[A-Z]?[a-z]+|\d+', name)]


def snake(camel):
    return '_'.join(words(camel))


def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')


# ---------------------------------------------------------------- what exists

def scan_res(res, have):
    """Adds (type, name) of every resource under res (values parsed, files by folder, @+id in XML) to have."""
    for d in sorted(glob.glob(os.path.join(res, '*'))):
        folder = os.path.basename(d)
        base = folder.split('-')[0]
        for f in os.listdir(d):
            p = os.path.join(d, f)
            if base == 'values':
                text = open(p, encoding='utf-8', errors='replace').read()
                text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
                for tag, attrs in re.findall(r'<([\w-]+)\b([^>]*)>', text):
                    n = re.search(r'\bname="([^"]+)"', attrs)
                    if not n:
                        continue
                    name = n.group(1).replace('.', '_')
                    if tag == 'item':
                        t = re.search(r'\btype="(\w+)"', attrs)
                        if t:
                            have.add((t.group(1), name))
                    elif tag in VALUE_TAGS and not name.startswith('android:'):
                        have.add((VALUE_TAGS[tag], name))
            elif base in FILE_TYPES:
                have.add((base, f.split('.')[0]))
            if f.endswith('.xml') and base != 'raw':
                text = open(p, encoding='utf-8', errors='replace').read()
                have.update(('id', i) for i in re.findall(r'@\+id/(\w+)', text))


# ---------------------------------------------------------------- what is needed

def sources():
    for top in (JAVA,):
        for d, _, fs in os.walk(top):
            for f in fs:
                if f.endswith(('.kt', '.java')):
                    yield os.path.join(d, f)


def scan_code():
    """{(type, name): example path}, styleable names used with obtainStyledAttributes, and the texts by path."""
    needed, texts = {}, {}
    for p in sources():
        text = open(p, encoding='utf-8', errors='replace').read()
        texts[p] = text
        aliases = ['R'] + re.findall(r'^import\s+[\w.]+\.R\s+as\s+(\w+)', text, re.M)
        pat = r'(?<![\w.])(?:[a-z][\w]*\.)*(?:%s)\.(\w+)\.(\w+)' % '|'.join(map(re.escape, aliases))
        for m in re.finditer(pat, text):
            if m.group(0).startswith('android.'):
                continue
            needed.setdefault((m.group(1), m.group(2)), os.path.relpath(p, JAVA))
    return needed, texts


def read_catalog_needed():
    p = os.path.join(CATALOG, 'resources-needed.tsv')
    out = {}
    if os.path.isfile(p):
        for line in open(p).read().splitlines()[1:]:
            c = line.split('\t')
            if len(c) >= 7:
                out[(c[0], c[1])] = c[6]
    return out


def read_catalog_layouts():
    """{layout: {'cat', 'root', 'merge', 'tag', 'views': [(id, type, tag, kind)], 'files'}}."""
    p = os.path.join(CATALOG, 'resources-layouts.txt')
    layouts, cur = {}, None
    if not os.path.isfile(p):
        return layouts
    for line in open(p).read().splitlines():
        m = re.match(r'^(\w+)  \[([\w-]+)\]\s+(.*)$', line)
        if m:
            rest = m.group(3)
            root = re.search(r'\broot=(\S+)', rest)
            tag = re.search(r'\broot-tag=(\S+)', rest)
            cur = layouts[m.group(1)] = {
                'cat': m.group(2), 'root': root.group(1) if root else None, 'merge': '<merge>' in rest,
                'tag': tag.group(1) if tag else None, 'mapper': ' mapper' in ' ' + rest,
                'views': [], 'files': [], 'fields': [], 'orphan': [], 'db': False, 'rootid': None}
            continue
        if cur is None or not line.startswith('    '):
            continue
        s = line.strip()
        if cur['cat'] in ('VB', 'DB', 'DB-noImpl'):
            c = s.split('\t')
            if len(c) < 2:
                continue
            vid, vtype = c[0], c[1]
            extra = '\t'.join(c[2:])
            field = c[2].split()[0] if len(c) > 2 and c[2].split() else ''
            if vid == '(root)':
                cur['rootid'] = field
                continue
            if '  root' in extra and re.search(r'#0\s+root', extra) or re.search(r'#0\s+tag=layout/', extra):
                cur['rootfield'] = field
                continue
            t = re.search(r'tag=(binding_\d+)', extra)
            inc = re.search(r'<include layout=@layout/(\w+)>', extra)
            kind = 'include' if inc or 'include_' in extra else 'viewstub' if 'viewstub' in extra else 'view'
            if vid == '?':
                vid = field
            elif vid.startswith('(no id'):
                vid = None
            cur['views'].append((vid, vtype, t.group(1) if t else None, kind, inc.group(1) if inc else None))
        elif cur['cat'] == 'MISSING':
            if s.startswith('needs DataBinding form:'):
                cur['db'] = s.endswith('True')
            elif s.startswith('fields used:'):
                f = s.split(':', 1)[1].strip()
                cur['fields'] = [] if f.startswith('(') else [x.strip() for x in f.split(',')]
            elif s.startswith('used in:'):
                cur['files'] = [x.strip() for x in s.split(':', 1)[1].split(',')]
            else:
                o = re.match(r'#(\d+) id=(\w+)', s)
                if o:
                    cur['orphan'].append(o.group(2))
        elif cur['cat'] == 'PLAIN':
            if s.startswith('ids in file:'):
                for item in s.split(':', 1)[1].split(','):
                    im = re.match(r'\s*(\w+)(?:<([\w.|]+)>)?', item)
                    if im:
                        cur['views'].append((im.group(1), (im.group(2) or '').split('|')[0] or None, None, 'view',
                                             None))
            elif re.match(r'[\w/]+\.(kt|java)\b', s):
                cur['files'].append(s.split()[0])
    return layouts


def read_catalog_styleables():
    p = os.path.join(CATALOG, 'resources-styleables.txt')
    out, cur = {}, None
    if os.path.isfile(p):
        for line in open(p):
            m = re.match(r'<declare-styleable name="(\w+)">', line)
            if m:
                cur = out[m.group(1)] = []
            elif cur is not None and line.startswith('    ') and '\t' in line:
                c = line.strip().split('\t')
                cur.append((c[0], c[1].split()[0]))
            elif not line.startswith('    '):
                cur = None
    return out


# ---------------------------------------------------------------- writers

def png(path, colour):
    """16x16 solid RGB PNG, as the first res commit made for mipmaps."""
    rgb = bytes(int(colour[i:i + 2], 16) for i in (3, 5, 7))
    raw = b''.join(b'\0' + rgb * 16 for _ in range(16))

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 16, 16, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))
    with open(path, 'wb') as f:
        f.write(data)


WORD_PNG = r'''
import java.awt.*; import java.awt.image.BufferedImage; import java.io.*; import javax.imageio.ImageIO;
public class WordPng { public static void main(String[] a) throws Exception {
  Font font = Font.createFont(Font.TRUETYPE_FONT, new File(a[0])).deriveFont(13f);
  BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
  for (String l; (l = in.readLine()) != null; ) { String[] c = l.split("\t");
    Color bg = new Color((int) Long.parseLong(c[2], 16), true), fg = new Color((int) Long.parseLong(c[3], 16), true);
    FontMetrics fm = new BufferedImage(1, 1, 2).createGraphics().getFontMetrics(font);
    int w = Math.max(24, fm.stringWidth(c[1]) + 8), h = 24;
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB); Graphics2D g = img.createGraphics();
    g.setColor(bg); g.fillRect(0, 0, w, h); g.setFont(font); g.setColor(fg);
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g.drawString(c[1], (w - fm.stringWidth(c[1])) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
    ImageIO.write(img, "png", new File(c[0])); } } }
'''


def ink(colour):
    """Black or white, whichever reads better on colour (#AARRGGBB)."""
    r, g, b = (int(colour[i:i + 2], 16) for i in (3, 5, 7))
    return '#FF000000' if 0.299 * r + 0.587 * g + 0.114 * b > 140 else '#FFFFFFFF'


def word_pngs(items):
    """{drawable name: (word, colour)} -> res/drawable/NAME.png: the word on the colour, in DejaVu Sans Bold (Java's
    image writer renders it; fonts-dejavu-core gives the font)."""
    todo = {n: v for n, v in items.items() if not os.path.isfile(os.path.join(RES, 'drawable', n + '.png'))}
    if not todo:
        return 0
    src = os.path.join(ROOT, 'target', 'WordPng.java')
    os.makedirs(os.path.dirname(src), exist_ok=True)
    write(src, WORD_PNG)
    lines = ''.join('%s\t%s\t%s\t%s\n' % (os.path.join(RES, 'drawable', n + '.png'), w, c[1:], ink(c)[1:])
                    for n, (w, c) in sorted(todo.items()))
    for n in todo:
        x = os.path.join(RES, 'drawable', n + '.xml')
        if os.path.isfile(x):
            os.remove(x)
    subprocess.run(['java', '-Djava.awt.headless=true', src, os.path.join(FONT_DIR, 'DejaVuSans-Bold.ttf')],
                   input=lines.encode(), check=True)
    return len(todo)


def shape(name):
    return HEAD + '<shape %s>\n    <solid android:color="%s"/>\n</shape>\n' % (NS, name_colour(name))


def write(path, text):
    if os.path.isfile(path) and open(path, encoding='utf-8').read() == text:
        return False
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)
    return True


def append_values(fname, entries):
    if not entries:
        return
    path = os.path.join(RES, 'values', fname)
    text = open(path, encoding='utf-8').read() if os.path.isfile(path) else HEAD + '<resources>\n</resources>\n'
    i = text.rindex('</resources>')
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text[:i] + ''.join('    %s\n' % e for e in entries) + text[i:])


def string_args(name, texts):
    """Number of format arguments the code passes with R.string.name (getString(id, a, b) / format(getString(id), a))."""
    n = 0
    for text in texts.values():
        for m in re.finditer(r'\bR\.string\.%s\b' % re.escape(name), text):
            after = text[m.end():m.end() + 400]
            before = text[max(0, m.start() - 200):m.start()]
            if re.match(r'\s*,', after) and re.search(r'getString\(\s*$', before):
                n = max(n, count_args(after))
            elif re.match(r'\s*\)\s*,', after) and re.search(r'format\(\s*[\w.!?]*getString\(\s*$', before):
                n = max(n, count_args(after[after.index(')') + 1:]))
    return n


def count_args(s):
    """s starts at the comma after the first argument of a call: counts the arguments that follow to the ')'."""
    depth, n = 0, 0
    for ch in s:
        if ch in '([{':
            depth += 1
        elif ch in ')]}':
            if depth == 0:
                return n
            depth -= 1
        elif ch == ',' and depth == 0:
            n += 1
    return n


def string_value(name, texts):
    w = words(name)
    if name.endswith('time_format'):  # date patterns the code hands to a date formatter
        return 'HH:mm' if 'hour' in w else 'yyyy-MM-dd' if 'year' in w else 'MM-dd' if 'month' in w or 'day' in w \
            else 'yyyy-MM-dd HH:mm'
    text = ' '.join(re.findall(r'[A-Za-z]+\d*|\d+\w*', name.replace('_', ' '))) or name
    n = string_args(name, texts)
    return esc(text) + ''.join(' %%%d$s' % (i + 1) for i in range(n))


def dimen_value(name):
    w = words(name)
    unit = 'sp' if {'text', 'font', 'sp', 'textsize'} & set(w) else 'dp'
    num = re.search(r'(?:^|_)(\d+)(?:dp|sp|px)?(?:_|$)', name)
    if num:
        return num.group(1) + unit
    for k, v in (('expand', 320), ('fold', 120), ('height', 48), ('width', 48), ('margin', 16), ('padding', 8),
                 ('space', 8), ('radius', 8), ('size', 16)):
        if k in w:
            return '%d%s' % (v, unit)
    return '16' + unit


def style_parent(name):
    if 'Animation' in name:
        return None
    if 'BottomSheet' in name:
        return 'Theme.Design.Light.BottomSheetDialog'
    if 'Dialog' in name or 'Popup' in name or 'Loading' in name:
        return 'Theme.AppCompat.Dialog'
    if name.startswith('Theme') or 'Theme' in name or 'Activity' in name:
        return 'Theme.AppCompat.Light.NoActionBar'
    if 'TextAppearance' in name or 'Text' in name:
        return 'TextAppearance.AppCompat'
    return None


def guess_view(name):
    """View class for an id the code looks up without saying its type."""
    w = words(name)
    first = w[0] if w else ''
    table = [(('tv', 'txt', 'text', 'title', 'label', 'desc', 'subtitle', 'hint', 'btn', 'button', 'name', 'tips'),
              'TextView'),
             (('iv', 'img', 'image', 'icon', 'avatar', 'pic', 'photo', 'cover', 'arrow', 'logo', 'thumb'),
              'ImageView'),
             (('rv', 'recycler', 'recyclerview', 'list'), 'androidx.recyclerview.widget.RecyclerView'),
             (('et', 'edt', 'edit', 'input'), 'EditText'),
             (('vp', 'pager', 'viewpager'), 'androidx.viewpager2.widget.ViewPager2'),
             (('progress', 'pb'), 'ProgressBar'),
             (('ll',), 'LinearLayout'), (('rl',), 'RelativeLayout'),
             (('cl',), 'androidx.constraintlayout.widget.ConstraintLayout')]
    for keys, cls in table:
        if first in keys:
            return cls
    for keys, cls in table[:4]:
        if set(keys) & set(w[1:]) and not {'layout', 'lay', 'lyt', 'container', 'root', 'view', 'rl', 'll', 'fl',
                                          'cl', 'group', 'item'} & set(w[-1:]):
            return cls
    return 'FrameLayout'


class Classes:
    """Resolves short view class names: the file's imports, the tree's own classes, AndroidX, the framework."""
    def __init__(self, texts):
        self.texts = texts
        self.index, self.paths = {}, {}
        roots = [JAVA, STUBS]
        for top in roots:
            for d, _, fs in os.walk(top):
                for f in fs:
                    if f.endswith(('.kt', '.java')):
                        self.index.setdefault(f.rsplit('.', 1)[0].split('.')[0], os.path.relpath(
                            os.path.join(d, f.split('.')[0]), top).replace(os.sep, '.'))
                        self.paths.setdefault(self.index[f.split('.')[0]], os.path.join(d, f))
        # ids the code puts fragments in: a transaction's add/replace(R.id.x, f), FragmentUtils.replace/add(fm, f, R.id.x)
        self.containers = {i for tx in texts.values() for i in re.findall(
            r'\.(?:add|replace)\(\s*(?:\w+,\s*){0,2}[\w.]*R\.id\.(\w+)\s*[,)]', tx)}
        # layouts an adapter inflates as a list's rows: their roots wrap their content (a row is not a screen high)
        self.rows = {a or b or snake(c) for p, tx in texts.items() if '/databinding/' not in p and 'ViewPager' not in tx
                     for a, b, c in re.findall(
            r'(?:BaseQuickAdapter<.*?>\(|addItemType\([^,()]+,)\s*R\.layout\.(\w+)|inflate\(\s*R\.layout\.(\w+)\s*,\s*'
            r'parent\s*,\s*false|\b([A-Z]\w*)Binding\.inflate\([^,()]*(?:\([^()]*\))?[^,()]*,\s*parent\s*,\s*false', tx)}
        # layouts of RemoteViews (widgets, notifications): only the framework's own view classes there
        self.remote = {n for tx in texts.values() if 'RemoteViews(' in tx for n in re.findall(r'R\.layout\.(\w+)', tx)}
        self.remote |= {n for p in glob.glob(os.path.join(RES, 'xml', '*.xml'))
                        for n in re.findall(r'@layout/(\w+)', open(p, encoding='utf-8').read())}
        # ids of views whose params the code casts to their parent's own LayoutParams: they stay their parent's children
        self.casts = set()
        for tx in texts.values():
            for m in re.findall(r'\(([\w.]*LayoutParams)\)\s*[\w.]*?(\w+)\.getLayoutParams\(\)|'
                                r'(\w+)\.(?:layoutParams as\??\s*|updateLayoutParams<|run\s*\{\s*va[lr]\s+\w+\s*=\s*'
                                r'layoutParams\s+as\??\s*)([\w.]*LayoutParams)', tx):
                ty, f = m[0] or m[3], m[1] or m[2]
                if ty.split('.')[0] not in ('ViewGroup', 'MarginLayoutParams'):
                    i = re.search(r'\b%s\s*(?::[^=\n]*)?=[^=\n;][^\n;]*?\bR\.id\.(\w+)' % f, tx)
                    self.casts |= {f, snake(f), i and i.group(1)}

        # the files that use each layout (its R.layout name or its binding class), binding classes aside
        self.users, self.pngs, self.selectors, self.tap, self.states = {}, {}, {}, set(), set()
        # the attribute a custom view reads its text from (UTButton's text, PersonalFilterView's pfv_text)
        self.text_attr = {}
        for p, tx in texts.items():
            t = re.search(r'getString\(\s*[\w.]*R\.styleable\.\w+?_((?:\w+_)?text)\s*\)', tx)
            if t:
                self.text_attr[os.path.splitext(os.path.relpath(p, JAVA))[0].replace(os.sep, '.')] = t.group(1)
        for p, tx in texts.items():
            if '/databinding/' not in p:
                for n in set(re.findall(r'R\.layout\.(\w+)', tx)) | {snake(b) for b in re.findall(r'\b(\w+)Binding\b', tx)}:
                    self.users.setdefault(n, []).append(p)
        # custom views' attributes that they read as a resource with no default (-1): each use of the view gives one
        self.needs_res = {}
        for p, tx in texts.items():
            for sty, attr in re.findall(r'getResourceId\(\s*[\w.]*R\.styleable\.(\w+?)_(\w+),\s*-1\s*\)', tx):
                self.needs_res.setdefault(os.path.splitext(os.path.relpath(p, JAVA))[0].replace(os.sep, '.'), []).append(attr)

    def chain(self, p):
        """p and the files of the tree's classes that its first class extends, nearest first."""
        out = [p]
        for _ in range(8):
            tx = self.texts.get(out[-1]) or open(out[-1], encoding='utf-8', errors='replace').read()
            head = re.search(r'\bclass\s+\w+\b([^{]*)', tx)
            head = head.group(1) if head else ''
            while re.search(r'\([^()]*\)|<[^<>]*>', head):
                head = re.sub(r'\([^()]*\)|<[^<>]*>', '', head)
            sup = re.search(r'(?::|\bextends)\s*([\w.]+)', head)
            cls = sup and self.resolve(sup.group(1), [os.path.relpath(out[-1], JAVA)])
            if cls not in self.paths or self.paths[cls] in out:
                break
            out.append(self.paths[cls])
        return out

    def looked_up(self, name, have):
        """(id, class) the classes using layout name look up in it and it lacks: the ids their pages add or replace
        fragments into, receiver-less findViewById / requireViewById (in the class and those it extends), and what a
        class handed the inflated view (a click listener made with it) finds in it. Ids of the other layouts these
        classes use stay theirs."""
        out, files = [], self.users.get(name, [])
        for p in files:
            chain = self.chain(p)
            others = {n for q in chain for n in self.users_of(q) if n != name}
            other_ids = {i for n in others for i in self.layout_ids(n)}
            for q in chain:
                tx = self.texts.get(q, '')
                for i in re.findall(r'\.(?:add|replace)\(\s*(?:\w+,\s*){0,2}[\w.]*R\.id\.(\w+)\s*,|\b(?:child|support|'
                                    r'parent)FragmentManager\b[^;{}()]{0,120}?\bR\.id\.(\w+)', tx):
                    out.append((i[0] or i[1], 'FrameLayout', other_ids))
                for ty, i in re.findall(r'(?<![\w.)\]])(?:requireViewById|findViewById)(?:<([\w.]+)>)?\(\s*[\w.]*R\.id\.(\w+)'
                                        r'\s*\)', tx):
                    out.append((i, self.resolve(ty, [os.path.relpath(q, JAVA)]) if ty else None, other_ids))
            tx = self.texts[p]
            for m in re.finditer(r'\.inflate\(\s*[\w.]*R\.layout\.%s\b' % name, tx):
                var = (re.findall(r'\bva[lr]\s+(\w+)\s*=', tx[max(0, m.start() - 200):m.start()]) or [None])[-1]
                for cls in re.findall(r'\b([A-Z]\w+)\(\s*%s\s*[,)]' % var, tx[m.end():m.end() + 3000]) if var else ():
                    q = self.paths.get(self.resolve(cls, [os.path.relpath(p, JAVA)]))
                    for ty, i in re.findall(r'findViewById(?:<([\w.]+)>)?\(\s*[\w.]*R\.id\.(\w+)\s*\)', self.texts.get(q, '')):
                        out.append((i, self.resolve(ty, [os.path.relpath(q, JAVA)]), set()))
        seen = set(have)
        return [(i, c) for i, c, skip in out if i not in skip and not (i in seen or seen.add(i))]

    def tappable(self, name, files):
        """Sets tap and states: the ids (and binding fields) of layout name's views that its classes give a click
        handler (a click listener, the single-click helpers, a data-binding onClick), and those whose checked or
        selected state they switch."""
        clicks = r'(?:setOnClickListener|singleClick|onSingleClick|setOnDebounceClick|onClick)\b'
        found, states = set(), set()
        for p in set(self.users.get(name, []) + [os.path.join(JAVA, f) for f in files]):
            tx = self.texts.get(p, '')
            found.update(re.findall(r'(\w+)\s*[?!]*\s*\.\s*%s' % clicks, tx))
            found.update(re.findall(r'R\.id\.(\w+)\s*\)\s*[?!]*\s*\.\s*%s' % clicks, tx))
            found.update(re.findall(r'(\w+)\s*[?!]*\s*\.\s*(?:run|apply|also)\s*\{[^{}]{0,200}?(?<![\w.])%s' % clicks, tx))
            states.update(re.findall(r'(\w+)\s*[?!]*\s*\.\s*(?:isSelected\s*=|isChecked\s*=|setSelected\(|setChecked\()', tx))
        norm = lambda ids: ids | {snake(i) for i in ids} | {i[0].lower() + i[1:] for i in ids if i}
        self.tap, self.states = norm(found), norm(states)
        camel = lambda i: words(i)[0] + ''.join(x.capitalize() for x in words(i)[1:]) if words(i) else i
        self.tap |= {i for i in list(self.tap) if i} | {camel(i) for i in list(self.tap) if i}

    def users_of(self, p):
        tx = self.texts.get(p, '')
        return set(re.findall(r'R\.layout\.(\w+)', tx)) | {snake(b) for b in re.findall(r'\b(\w+)Binding\b', tx)}

    def layout_ids(self, n, seen=()):
        """The ids of layout n and of the layouts it includes."""
        f = os.path.join(RES, 'layout', n + '.xml')
        tx = open(f, encoding='utf-8').read() if os.path.isfile(f) else ''
        return set(re.findall(r'@\+id/(\w+)', tx)).union(*[self.layout_ids(i, seen + (n,)) for i in re.findall(
            r'layout="@layout/(\w+)"', tx) if i not in seen])

    def kind(self, cls):
        """KINDS of a class, following the tree's own classes to the class that each extends."""
        for _ in range(8):
            short = (cls or '').split('.')[-1]
            if short in KINDS or cls not in self.paths:
                return KINDS.get(short)
            text = open(self.paths[cls], encoding='utf-8', errors='replace').read()
            head = re.search(r'\bclass\s+%s\b([^{]*)' % short, text)
            head = head.group(1) if head else ''
            while re.search(r'\([^()]*\)|<[^<>]*>', head):
                head = re.sub(r'\([^()]*\)|<[^<>]*>', '', head)
            sup = re.search(r'(?::|\bextends)\s*([\w.]+)', head)
            cls = sup and self.resolve(sup.group(1), [os.path.relpath(self.paths[cls], JAVA)])
        return None

    def merge_parent(self, name):
        """The view class that inflates a <merge> layout into itself (its binding's inflate(..., this))."""
        binding = ''.join(w.capitalize() for w in name.split('_')) + 'Binding'
        for p, tx in self.texts.items():
            if (binding + '.inflate' in tx or 'R.layout.%s' % name in tx) and re.search(
                    r'(?:%s\.inflate\(|inflate\(\s*[\w.]*R\.layout\.%s\s*,)[^;\n]*\bthis\b' % (binding, name), tx):
                m = re.search(r'\bclass\s+(\w+)', tx)
                return m and self.resolve(m.group(1), [os.path.relpath(p, JAVA)])
        return None

    def resolve(self, short, files=()):
        if not short or short in ('VERTICAL', 'name'):
            return None
        if short.startswith(('android.widget.', 'android.view.', 'android.webkit.')):
            return short.split('.')[-1]
        if '.' in short:
            return short
        if short == 'ViewGroup':
            return 'FrameLayout'
        if short in ANDROIDX:
            return ANDROIDX[short]
        if short.startswith('AppCompat'):
            return 'androidx.appcompat.widget.' + short
        if short in FRAMEWORK:
            return short
        for f in files:
            t = self.texts.get(os.path.join(JAVA, f), '')
            m = re.search(r'^import\s+([\w.]+\.%s)\s*;?\s*$' % re.escape(short), t, re.M)
            if m:
                return m.group(1)
        if short in self.index:
            return self.index[short]
        return short


# ---------------------------------------------------------------- binding classes in the tree (they win over the catalog)

def parse_bindings(texts):
    """{layout: spec} read from the *Binding / *BindingImpl classes under */databinding/ (ViewBinding and DataBinding)."""
    specs = {}
    by_name = {os.path.basename(p)[:-5]: p for p in texts if '/databinding/' in p and p.endswith('Binding.java')}
    impls = {os.path.basename(p)[:-9]: p for p in texts if '/databinding/' in p and p.endswith('BindingImpl.java')}
    for cls, p in by_name.items():
        t = texts[p]
        rel = os.path.relpath(p, JAVA)
        lay = re.search(r'\binflate\([^;]*?\bR\.layout\.(\w+)', t, re.S)
        if not lay:
            continue
        name = lay.group(1)
        fields = dict((f, ty) for ty, f in re.findall(r'public final ([\w.<>]+) (\w+);', t))
        if 'implements ViewBinding' in t:
            root = re.search(r'public ([\w.]+) getRoot\(\)', t) or re.search(r'private final ([\w.]+) rootView\w*;', t)
            merge = bool(re.search(r'\.inflate\(\s*[\w.]*R\.layout\.\w+,\s*parent\s*\)', t))
            views, idvars, rootid = [], {}, None
            for m in re.finditer(r'\b(\w+) = [\w.]*R\.id\.(\w+);|([\w.<>]+) (\w+) = (?:\([\w.<>]+\) )?(?:ViewBindings\.'
                                 r'findChildViewById\(\s*\w+,\s*(\w+)\)|\w+\.findViewById\((\w+)\))|'
                                 r'([\w.]+) (\w+) = \(\7\) rootView\w*;', t):
                if m.group(1):
                    idvars[m.group(1)] = m.group(2)
                elif m.group(3):
                    vid = idvars.get(m.group(5) or m.group(6))
                    if vid:
                        ty = fields.get(m.group(4), m.group(3))
                        kind = 'include' if ty.endswith('Binding') else 'viewstub' if ty == 'ViewStub' else 'view'
                        views.append((vid, ty, None, kind, None))
                elif m.group(8):
                    rootid = m.group(8)
            if rootid:  # the local variable -> the field it is passed as
                ps = re.search(r'private %s\((.*?)\)\s*\{' % cls, t, re.S)
                args = re.search(r'return new %s\((.*?)\);' % cls, t, re.S)
                if ps and args:
                    pn = [x.split()[-1] for x in ps.group(1).split(',') if x.strip()]
                    an = [x.strip().split()[-1] for x in args.group(1).split(',') if x.strip()]
                    rootid = dict(zip(an, pn)).get(rootid, rootid)
            specs[name] = {'cat': 'VB', 'root': 'View' if merge else root.group(1) if root else None,
                           'merge': merge, 'tag': None, 'views': views, 'files': [rel], 'rootid': rootid}
        elif re.search(r'extends (?:androidx\.databinding\.)?ViewDataBinding\b', t) and cls in impls:
            it = texts[impls[cls]]
            params = re.search(r'protected %s\((.*?)\)\s*\{' % cls, t, re.S)
            ptypes = [x.split()[-2:] for x in re.sub(r'@\w+', '', params.group(1)).split(',')
                      if x.strip()][3:] if params else []
            sup = re.search(r'super\(bindingComponent, root, \d+(.*?)\);\s*\n', it, re.S)
            slots = {}  # slot -> [type, field, id, tag, include layout, parent slot]
            args, depth, cur = [], 0, ''
            for ch in re.sub(r'//[^\n]*|/\*.*?\*/', '', sup.group(1) if sup else '', flags=re.S):
                depth += ch in '([' and 1 or ch in ')]' and -1 or 0
                if ch == ',' and depth == 0:
                    args.append(cur.strip())
                    cur = ''
                else:
                    cur += ch
            args.append(cur.strip())
            for a, pt in zip([a for a in args if a], ptypes):
                b = re.search(r'bindings\[(\d+)\]', a)
                if b:
                    cast = re.fullmatch(r'\(([\w.]+)\)\s*bindings\[\d+\]', a)
                    slots[int(b.group(1))] = [cast.group(1) if cast else pt[0], pt[1], None, None, None, 0]
            for f, ty, n in re.findall(r'this\.(\w+) =\s*\(([\w.]+)\)\s*bindings\[(\d+)\]', it):
                slots.setdefault(int(n), [ty, f, None, None, None, 0])
            # A plain (ViewBinding) layout included without an id (parent -1: not known, it goes to the root; not a
            # DataBinding layout, so its root takes no layout tag).
            for f, n, b in re.findall(r'this\.(\w+) = bindings\[(\d+)\] ?!= ?null \? (?:\w+\.)*(\w+)Binding\.bind\(', it):
                slots.setdefault(int(n), ['View', f, None, None, snake(b), -1])
            for i, n in re.findall(r'sViewsWithIds\.put\([\w.]*R\.id\.(\w+),\s*(\d+)\)', it):
                if int(n) in slots:
                    slots[int(n)][2] = i
                else:
                    slots[int(n)] = ['View', i, i, None, None, 0]
            tagged = set(re.findall(r'this\.(\w+)\.setTag\(null\)', it))
            for n, sl in slots.items():
                if n and sl[1] in tagged and not sl[2]:
                    sl[3] = 'binding_%d' % n
            for parent, body in re.findall(r'setIncludes\((\d+),(.*?)\);', it, re.S):
                arrays = re.findall(r'\{([^}]*)\}', body)
                if len(arrays) >= 2:
                    for lname, idx in zip(re.findall(r'"(\w+)"', arrays[0]), re.findall(r'\d+', arrays[1])):
                        sl = slots.setdefault(int(idx), ['View', lname, None, None, None, 0])
                        sl[4], sl[5] = lname, int(parent)
            root, rootid = slots.pop(0, ['FrameLayout', None])[:2]
            views = []
            for n, (ty, f, i, tag, inc, parent) in sorted(slots.items()):
                kind = 'include' if inc or ty.endswith('Binding') else 'viewstub' if ty.endswith(
                    ('ViewStub', 'ViewStubProxy')) else 'view'
                views.append((i, ty, tag, kind, inc, parent, n))
            specs[name] = {'cat': 'DB', 'root': root, 'merge': False, 'tag': 'layout/%s_0' % name, 'views': views,
                           'files': [rel, os.path.relpath(impls[cls], JAVA)], 'rootid': rootid, 'slots': True}
    return specs


def id_types(files, texts):
    """{id: view class name as written} from how the files look the ids up: findViewById<T>(R.id.x),
    findViewById(R.id.x) as T, (T) findViewById(R.id.x), and a property or variable of type T assigned from it
    or given by lazy { findViewById(R.id.x) }."""
    out = {}
    for f in files:
        t = texts.get(os.path.join(JAVA, f), '')
        decl = dict((n, ty) for n, ty in re.findall(r'\b(?:va[lr]|lateinit var)\s+(\w+)\s*:\s*([\w.]+)', t))
        decl.update((n, ty) for ty, n in re.findall(r'\b([A-Z][\w.]*)\s+(\w+)\s*[;=]', t))
        for m in re.finditer(r'(?:(\w+)\s*=\s*)?(?:\(([A-Z][\w.]*)\)\s*)?[\w.]*findViewById(?:<([\w.]+)>)?\(\s*'
                             r'[\w.]*R\.id\.(\w+)\s*\)(?:\s+as\??\s+([\w.]+))?', t):
            ty = m.group(3) or m.group(5) or m.group(2) or decl.get(m.group(1) or '')
            if ty and ty[0].isupper() and ty not in ('View', 'T') and m.group(4) not in out:
                out[m.group(4)] = ty
        for fn, i in re.findall(r'\b(\w+)\(\s*\w+\.getView(?:<[\w.]+>)?\(\s*[\w.]*R\.id\.(\w+)\s*\)', t):
            ty = re.search(r'\bfun\s+%s\(\s*\w+\s*:\s*([A-Z][\w.]*)' % fn, t)  # handed to a function of the file
            if ty and ty.group(1) not in ('View', 'T') and i not in out:
                out[i] = ty.group(1)
        for fn, _, ty in re.findall(r'\bfun\s+(\w+)\((?:[^()]|\([^()]*\))*?(\w+)\s*:\s*Int\s*\)\s*\{[^}]*?'
                                    r'\bgetView<([A-Z][\w.]*)>\(\s*\2\s*\)', t):  # an id handed to a function that gets it as T
            for i in re.findall(r'\b%s\([^()]*?R\.id\.(\w+)\s*\)' % fn, t):
                if ty not in ('View', 'T') and i not in out:
                    out[i] = ty
        for ty, i in re.findall(r'\bgetView<([A-Z][\w.]*)>\(\s*[\w.]*R\.id\.(\w+)\s*\)', t):
            if ty not in ('View', 'T') and i not in out:
                out[i] = ty
        for ty, i in re.findall(r'\bva[lr]\s+\w+\s*:\s*([\w.]+)\??\s+by\s+lazy\s*\{\s*(?:[\w.]+\.)?findViewById(?:<[\w.]+>)?'
                                r'\(\s*[\w.]*R\.id\.(\w+)\s*\)\s*\}', t):
            if ty[0].isupper() and ty not in ('View', 'T') and i not in out:
                out[i] = ty
    return out


# ---------------------------------------------------------------- layouts

def holds_page(vid, cls, classes):
    """A view that holds a page or content: a map view, a marker layer, a fragment container, a pager, a list,
    a scroll view or a web view."""
    w = words((cls or '').split('.')[-1])
    return (w[-2:] == ['map', 'view'] or bool({'layer', 'pager', 'banner', 'recycler', 'list', 'web'} & set(w))
            or 'scroll' in w and 'horizontal' not in w or vid in classes.containers
            or cls in ('FrameLayout', ANDROIDX['FragmentContainerView']) and 'container' in words(vid or ''))


TEXT_CLASSES = ('TextView', 'Button', 'CheckBox', 'RadioButton', 'Switch', 'ToggleButton', 'CheckedTextView')
SKIP_WORDS = {'btn', 'button', 'bt', 'iv', 'img', 'image', 'tv', 'txt', 'text', 'll', 'fl', 'rl', 'cl', 'lay', 'layout',
              'view', 'item', 'm', 'ckb', 'cb', 'ib', 'v', 'ly', 'lyt', 'rb', 'sw', 'id', 'icon', 'ic'}


def word(vid):
    """The short word a tappable view shows: its id's words without the view-kind ones (btn, img, tv, layout...)."""
    w = [x for x in words(vid) if x not in SKIP_WORDS] or words(vid)
    return ' '.join(w[:3])


def looks(vid, cls, classes):
    """A view's colour from its name; a view the code makes tappable shows a word from its id besides, readable on
    that colour: its text (a TextView, or the text attribute its own class reads), else an image of the word (its
    src, or its background); a view whose checked or selected state the code switches has a colour for each."""
    colour = name_colour(vid or cls)
    if not vid or vid not in classes.tap:
        return ['android:background="%s"' % colour]
    short, w, out = (cls or '').split('.')[-1], word(vid), []
    states = vid in classes.states or short.endswith(('CheckBox', 'RadioButton', 'Switch', 'ToggleButton'))
    bg = colour
    if states:  # one colour a state: selected or checked, and off
        bg = '@drawable/ph_%s_states' % vid.lower()
        on = name_colour(vid + '_on')
        classes.selectors['ph_%s_states' % vid.lower()] = (colour, on, w)
    text = classes.text_attr.get(cls)
    if text:
        out.append('app:%s="%s"' % (text, esc(w)))
    elif short.endswith(TEXT_CLASSES) and 'Edit' not in short:
        out += ['android:text="%s"' % esc(w), 'android:textColor="%s"' % ink(colour)]
    elif short.endswith(('ImageView', 'ImageButton')):
        d = 'ph_%s_word' % vid.lower()
        classes.pngs[d] = (w, colour)
        out.append('android:src="@drawable/%s"' % d)
    elif not states:
        bg = '@drawable/ph_%s_word' % vid.lower()
        classes.pngs[bg[10:]] = (w, colour)
    else:  # no text or image of its own: the states' colours carry the word
        classes.selectors['ph_%s_states' % vid.lower()] = (colour, on, w, True)
    return out + ['android:background="%s"' % bg]


def arrange(kind, views, classes, lines, db):
    """The lines of the views of one parent (slot, class, id, attributes, include), each given a size and a place
    where a person sees it. The views before the first view that holds a page or content, and those after it, line up
    in rows at most 96dp high (Flow helpers; in a LinearLayout, FrameLayout or RelativeLayout, inside a
    ConstraintLayout of their own); a view the code casts to its parent's LayoutParams stays its parent's child. A view
    that holds a page or content fills the room below the views before it (in a FrameLayout or RelativeLayout, its
    parent); a list takes as much of that room as its rows need, as the rows' roots fill the list's height."""
    out, rows, anchor = [], [[], []], None  # rows: the views before and after the first that holds content
    for slot, cls, vid, a, inc in views:
        if not inc and holds_page(vid, cls, classes):
            anchor = anchor or (rows[0] and rows[0][-1][2] or 'parent')
            rows_high = bool({'recycler', 'recycle', 'list'} & set(words(cls.split('.')[-1])))
            high = 'wrap_content' if rows_high else {'constraint': '0dp', 'linear': '0dp'}.get(kind, 'match_parent')
            a = a + ['android:layout_width="%s"' % ('0dp' if kind == 'constraint' else 'match_parent'),
                     'android:layout_height="%s"' % high] + {
                'constraint': ['app:layout_constraintTop_to' + (
                    'TopOf="parent"' if anchor == 'parent' else 'BottomOf="@id/%s"' % anchor),
                    'app:layout_constraintBottom_toBottomOf="parent"', 'app:layout_constraintStart_toStartOf="parent"',
                    'app:layout_constraintEnd_toEndOf="parent"'] + [
                    'app:layout_constrainedHeight="true"', 'app:layout_constraintVertical_bias="0"'] * rows_high,
                'linear': ['android:layout_weight="1"'] * (not rows_high)}.get(kind, [])
            out += lines((slot, cls, vid, a, inc))
            continue
        fixed = not inc and classes.kind(cls) == 'view'  # a plain view takes all the room it is given
        seen = not inc and cls != 'ViewStub' and not (cls or '').startswith('androidx.constraintlayout.widget.G')
        a = a + ['android:layout_width="%s"' % ('24dp' if fixed else 'match_parent' if inc and kind in ('linear', None)
                                                 else 'wrap_content'),
                 'android:layout_height="%s"' % ('24dp' if fixed else 'wrap_content')]
        a += ([] if fixed else [MIN]) + looks(vid, cls, classes) if seen else []
        if fixed and seen and vid in classes.tap:  # a plain view as wide as its word
            a[a.index('android:layout_width="24dp"')] = 'android:layout_width="%ddp"' % max(24, 8 * len(word(vid)) + 8)
        if kind == 'constraint' and vid in classes.apart:  # a marker's small icon, shown as the rest (its Flow too) hides
            out += lines((slot, cls, vid, a + ['app:layout_constraint%s="parent"' % c for c in (
                'Bottom_toBottomOf', 'Start_toStartOf', 'End_toEndOf')], inc))
            continue
        if kind and vid and (seen or inc) and (kind == 'constraint' or not (inc and db) and vid not in classes.casts):
            rows[anchor is not None and kind != 'frame'].append((slot, cls, vid, a + ROW, inc))
            out += lines(rows[anchor is not None and kind != 'frame'][-1]) if kind == 'constraint' else []
        else:
            out += lines((slot, cls, vid, a, inc))
    for i, row in enumerate(rows):
        flow = FLOW % (','.join(e[2] for e in row),
                       'BottomOf="@id/%s"' % anchor if i and anchor != 'parent' else 'TopOf="parent"')
        if row and kind == 'constraint':
            out.append(flow)
        elif row:  # one view needs no box
            box = lines(row[0][:3] + (row[0][3][:-len(ROW)], row[0][4])) if len(row) == 1 else [BOX] + [
                '    ' + l for e in row for l in lines(e)] + ['    ' + flow, '</%s>' % BOX[1:].split()[0]]
            out = box + out if i == 0 and kind == 'linear' else out + box
    return out


def sets_manager(name, vid, files, classes):
    """Whether the classes using layout name give the list vid (or its binding field) a layout manager."""
    f = '(?:%s|%s)' % (vid, words(vid)[0] + ''.join(w.capitalize() for w in words(vid)[1:]))
    pat = (r'\b%s\b[?!]*\.(?:layoutManager\s*=|setLayoutManager\()|\b%s\b[?!]*\.(?:apply|run|also)\s*\{[^{}]*?\blayoutManager'
           r'\s*=|with\(\s*[\w.]*\b%s\b\s*\)\s*\{[^{}]*?\blayoutManager\s*=' % (f, f, f))
    return any(re.search(pat, classes.texts.get(p, '')) for p in classes.users.get(name, []) + [
        os.path.join(JAVA, x) for x in files])


def marker_boxes(name, views, classes):
    """A map marker's views that its code shows again, as the marker comes out of its small state, only through their
    container (BaseMarkerNew shows the views getVisibleChangeViews returns; the class shows some views itself): each
    goes into the container shown again whose id shares the most words with its own, else the one its class lists."""
    out = {}
    for t in [classes.texts.get(p, '') for p in classes.users.get(name, [])]:
        if 'fun getVisibleChangeViews' not in t:
            continue
        listed = {snake(f) for a in re.findall(r'\barrayOf(?:<View>)?\(([^)]*)\)', t) for f in re.findall(r'(\w+)\s*(?:,|$)', a.strip())}
        small = {snake(f) for b in re.findall(r'fun getSmallView\(\)((?:(?!\bfun\b)[\s\S])*)', t)
                 for f in re.findall(r'(?:=|\breturn)\s*binding\.(\w+)', b)}
        shows = lambda v: any(re.search(p % re.escape(f), t) for f in {v, ''.join(w.capitalize() if i else w for i, w in enumerate(words(v)))} for p in (
            r'\b%s\??\.(?:isVisible|isGone|isInvisible|visibility|setVisibility|updateViewVisibility|changeVisible|setVisible|show\w*|hide)\b',
            r'\b%s\.(?:apply|run)\s*\{[^{}]{0,120}?\b(?:isVisible|visibility)\b', r'applyVisible\(\s*(?:binding\.)?%s\b'))
        boxes = [v[0] for v in views if v[0] and not v[3] and classes.kind(v[1]) in ('constraint', 'linear', 'frame')
                 and (snake(v[0]) in listed or shows(v[0]))]
        for v in views:
            key = set(words(v[0] or '')) - SKIP_WORDS
            if not v[0] or v[0] in boxes or snake(v[0]) in listed | small or shows(v[0]):
                continue
            best = max(boxes, key=lambda b: (len(key & set(words(b))), -len(set(words(b)) - SKIP_WORDS - key)), default=None)
            only = [b for b in boxes if snake(b) in listed]
            out[v[0]] = best if best and key & set(words(best)) else only[0] if len(only) == 1 else None
    return {v: b for v, b in out.items() if b}


def layout_xml(name, spec, classes, need_ids, extra_layouts):
    cat = spec['cat']
    files = spec.get('files', [])
    views = []  # (id, class, tag, include layout or None)
    root = classes.resolve(spec.get("root"), spec.get("files", [])) if spec.get("root") else None
    root_id = None
    merge = spec.get('merge')
    tag = spec.get('tag')
    found = id_types(files, classes.texts) if cat == 'PLAIN' else {}
    if cat in ('VB', 'DB', 'DB-noImpl', 'PLAIN', 'plain'):
        for v in spec['views']:
            vid, vtype, vtag, kind, inc = v[:5]
            vtype = found.get(vid) or vtype
            place = v[5:7] if len(v) > 5 else (0, None)
            if kind == 'include':
                inc = inc or snake(re.sub(r'Binding$', '', vtype.split('.')[-1]))
                views.append((vid, None, vtag, inc) + place)
                extra_layouts.add(inc)
                continue
            cls = classes.resolve(vtype, files) if vtype else None
            if kind == 'viewstub':
                cls = 'ViewStub'
            views.append((vid, cls or guess_view(vid or ''), vtag, None) + place)
        if spec.get('rootid'):
            f = spec['rootid']
            root_id = snake(f) if snake(f) in need_ids else f if f in need_ids else None
        if cat in ('DB-noImpl',) and spec.get('mapper') and not tag:
            tag = 'layout/%s_0' % name
    elif cat == 'MISSING':
        ids = spec['orphan'] or [f for f in spec['fields'] if f not in VIEW_PROPS and not re.match(
            r'(set|get|is|on|has)[A-Z]', f) or f in need_ids]
        for f in ids:
            vid = f if f in need_ids or spec['orphan'] else snake(f) if snake(f) in need_ids else f
            views.append((vid, guess_view(f), None, None, 0, None))
        if spec['db'] or spec.get('mapper'):
            tag = 'layout/%s_0' % name
    for f in files if cat == 'PLAIN' and not root else ():  # the view group the code casts the inflated view to
        m = re.search(r'(?<![\w)])\(\s*([A-Z]\w*)\s*\)\s*[\w.]*inflate\(\s*[\w.]*R\.layout\.%s\b|'
                      r'[\w.]*inflate\(\s*[\w.]*R\.layout\.%s\b[^()]*\)\s*as\??\s+([A-Z]\w*)' % (name, name),
                      classes.texts.get(os.path.join(JAVA, f), ''))
        cast = m and classes.resolve(m.group(1) or m.group(2), files)
        if cast and cast not in NO_CHILDREN and classes.kind(cast) != 'view' and cast != 'View':
            root = root or cast
    if cat == 'PLAIN' and not root:  # an id that names the root and is a view group becomes the root
        for i, (vid, cls, _, inc, _, _) in enumerate(views):
            if vid and 'root' in words(vid) and not inc and cls not in NO_CHILDREN + ONE_CHILD + ('ViewStub',):
                root, root_id = cls, vid
                del views[i]
                break
    have = {v[0] for v in views} | {root_id}
    have = have.union(*[classes.layout_ids(v[3]) for v in views if v[3]])
    views += [(i, cls or guess_view(i), None, None, 0, None) for i, cls in classes.looked_up(name, have)]
    inside = marker_boxes(name, views, classes)
    views = [v[:4] + ((inside[v[0]], None) if v[0] in inside else (0, v[0]) if v[0] in inside.values() else v[4:]) for v in views]
    root = root or 'FrameLayout'
    if root == 'View' and merge:
        root = 'merge'
    if root in ('View', 'ViewGroup') and views:
        root = 'FrameLayout'
    out = [HEAD, MARK + '\n']
    size = 'android:layout_width="match_parent" android:layout_height="%s"' % (
        'wrap_content' if name in classes.rows else 'match_parent')
    attrs = [NS] if root == 'merge' else [NS, size]
    if root_id:
        attrs.append('android:id="@+id/%s"' % root_id)
    if tag and root != 'merge':
        attrs.append('android:tag="%s"' % tag)
    elements, nested, seen = [], {}, set()  # (slot, class, id, attributes, include); views that sit in another's
    for vid, cls, vtag, inc, parent, slot in views:
        if vid and vid in seen:
            continue
        seen.add(vid)
        a = ['android:id="@+id/%s"' % vid] if vid else []
        if vtag and not inc:
            a.append('android:tag="%s"' % vtag)
        if vid and cls and cls.endswith('RecyclerView') and not sets_manager(name, vid, files, classes):
            a.append('app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"')
        for attr in classes.needs_res.get(cls, []) if vid else ():  # one image each, in its own colour
            d = '%s_%s' % (vid, attr.split('_', 1)[-1])
            a.append('app:%s="@drawable/%s"' % (attr, d))
            classes.pngs[d] = (' '.join(words(vid)[1:] or words(vid)), name_colour(d))
        (nested.setdefault(parent, []) if parent else elements).append((slot, cls, vid, a, inc))
    if root in NO_CHILDREN or (root.split('.')[-1] in ('TextView', 'UTTextView', 'ImageView', 'AvatarImageView',
                                                        'StrokeTextView', 'AppCompatImageView', 'AppCompatTextView')):
        elements, nested = [], {}
    for p in [p for p in nested if p not in [e[0] for e in elements if e[1]]]:  # a parent slot not written: to the root
        elements += nested.pop(p)

    def lines(e):
        slot, cls, vid, a, inc = e
        if inc:
            return ['<include %slayout="@layout/%s"/>' % (''.join(x + ' ' for x in a), inc)]
        kind = None if name in classes.remote else classes.kind(cls)
        inner = arrange(kind, nested.pop(slot), classes, lines, tag) if slot in nested else []
        if not inner:
            return ['<%s %s/>' % (cls, ' '.join(a))]
        a = a + ['android:orientation="vertical"'] if kind == 'linear' else a
        return ['<%s %s>' % (cls, ' '.join(a))] + ['    ' + c for c in inner] + ['</%s>' % cls]
    wrap = (root in ONE_CHILD or root.endswith('ScrollView')) and len(elements) > 1
    kind = 'linear' if wrap else None if name in classes.remote else classes.kind(
        classes.merge_parent(name) if root == 'merge' else root)
    classes.tappable(name, files)
    classes.apart = {snake(f) for p in classes.users.get(name, []) for body in re.findall(  # a marker's small view
        r'fun getSmallView\(\)((?:(?!\bfun\b)[\s\S])*)', classes.texts.get(p, ''))
        for f in re.findall(r'(?:=|\breturn)\s*binding\.(\w+)', body)}
    children = arrange(kind, elements, classes, lines, tag)
    if wrap:
        children = ['<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" '
                    'android:orientation="vertical">'] + ['    ' + c for c in children] + ['</LinearLayout>']
    elif kind == 'linear' and root != 'merge' and children:
        attrs.append('android:orientation="vertical"')
    if 'app:' in ''.join(children):
        attrs.insert(1, APP)
    if not children:
        out.append('<%s %s/>\n' % (root, ' '.join(attrs)))
    else:
        out.append('<%s %s>\n' % (root, ' '.join(attrs)))
        out += ['    %s\n' % c for c in children]
        out.append('</%s>\n' % root)
    return ''.join(out)


# ---------------------------------------------------------------- main

def main():
    have_app, have_aar = set(), set()
    scan_res(RES, have_app)
    for d in sorted(glob.glob(os.path.join(AARS, '*', 'res'))):
        scan_res(d, have_aar)
    if not have_aar:
        raise SystemExit('res_placeholders: no AAR res under %s: run the build once first (it unpacks the AARs)' % AARS)
    needed, texts = scan_code()
    catalog = read_catalog_needed()
    for k, v in catalog.items():
        needed.setdefault(k, v)
    layouts = read_catalog_layouts()
    layouts.update(parse_bindings(texts))
    db_included = {v[4] for sp in layouts.values() if sp.get('slots') for v in sp['views'] if v[4] and v[5] >= 0}
    styleables = read_catalog_styleables()
    classes = Classes(texts)
    have = have_app | have_aar
    counts = {}

    def count(t):
        counts[t] = counts.get(t, 0) + 1

    # styleables: S and S_attr; the catalog knows which are arrays and the attrs' formats
    sty_refs = {n for t, n in needed if t == 'styleable'}
    bases = set(styleables)
    for t in texts.values():
        for call in re.findall(r'obtainStyledAttributes\(([^;]*?)\)', t):
            bases.update(re.findall(r'\bstyleable\.(\w+)', call))
    bases &= sty_refs | set(styleables)
    sty_attrs = {b: dict(styleables.get(b, [])) for b in bases}
    for n in sty_refs:
        if n in bases:
            continue
        b = max((b for b in bases if n.startswith(b + '_')), key=len, default=None)
        if b:
            sty_attrs[b].setdefault(n[len(b) + 1:], None)
    new_sty = []
    declared = set()
    for b in sorted(sty_attrs):
        if ('styleable', b) in have_app or (('styleable', b) in have_aar and not styleables.get(b)):
            continue
        lines = ['<declare-styleable name="%s">' % b]
        for a, fmt in sorted(sty_attrs[b].items()):
            known = ('attr', a) in have or a in declared
            if fmt and not known:
                fmt = {'integer|enum': 'integer', 'dimension': 'dimension'}.get(fmt, fmt)
                lines.append('    <attr name="%s" format="%s"/>' % (a, fmt))
            else:
                lines.append('    <attr name="%s"/>' % a)
            declared.add(a)
        lines.append('</declare-styleable>')
        new_sty += lines
        count('styleable')
    append_values('attrs.xml', new_sty)

    # values
    by_type = {}
    for (t, n), site in sorted(needed.items()):
        if t in ('styleable', 'layout') or (t, n) in have or t not in VALUE_FILES and t not in FILE_TYPES:
            continue
        by_type.setdefault(t, []).append(n)
    entries = {}
    for t, names in by_type.items():
        for n in names:
            e = None
            if t == 'string':
                e = '<string name="%s">%s</string>' % (n, string_value(n, texts))
            elif t == 'color':
                e = '<color name="%s">%s</color>' % (n, name_colour(n))
            elif t == 'dimen':
                e = '<dimen name="%s">%s</dimen>' % (n, dimen_value(n))
            elif t == 'style':
                p = style_parent(n)
                e = '<style name="%s"%s/>' % (n, ' parent="%s"' % p if p else '')
            elif t == 'attr':
                e = '<attr name="%s"/>' % n
            elif t == 'array':
                e = '<array name="%s"/>' % n
            elif t == 'integer':
                m = re.search(r'(\d+)', n)
                e = '<integer name="%s">%s</integer>' % (n, m.group(1) if m else '0')
            elif t == 'bool':
                e = '<bool name="%s">false</bool>' % n
            elif t == 'plurals':
                e = '<plurals name="%s"><item quantity="other">%s</item></plurals>' % (n, esc(' '.join(words(n))))
            elif t == 'fraction':
                e = '<fraction name="%s">100%%</fraction>' % n
            if e:
                entries.setdefault(VALUE_FILES[t], []).append(e)
                count(t)
    for f, es in entries.items():
        append_values(f, es)

    # files
    for t, names in by_type.items():
        if t not in FILE_TYPES or t == 'color':
            continue
        d = os.path.join(RES, t)
        for n in names:
            count(t)
            if t == 'drawable':
                write(os.path.join(d, n + '.xml'), shape(n))
            elif t == 'mipmap':
                os.makedirs(d, exist_ok=True)
                png(os.path.join(d, n + '.png'), name_colour(n))
            elif t == 'anim':
                w = words(n)
                k = 'rotate' if 'rotate' in w else 'in' if 'in' in w else 'out' if 'out' in w else ''
                write(os.path.join(d, n + '.xml'), HEAD + ANIMS[k] % NS)
            elif t == 'animator':
                write(os.path.join(d, n + '.xml'), HEAD + '<set %s/>\n' % NS)
            elif t == 'interpolator':
                write(os.path.join(d, n + '.xml'), HEAD + '<linearInterpolator %s/>\n' % NS)
            elif t == 'menu':
                write(os.path.join(d, n + '.xml'), HEAD + '<menu %s/>\n' % NS)
            elif t == 'xml':
                w = words(n)
                body = ('<paths><root-path name="root" path="."/></paths>' if {'paths', 'path', 'provider'} & set(w)
                        else '<network-security-config/>' if 'security' in w
                        else '<appwidget-provider %s/>' % NS if 'widget' in w else '<PreferenceScreen/>')
                write(os.path.join(d, n + '.xml'), HEAD + body + '\n')
            elif t == 'raw':
                site = ''.join(l for p, tx in texts.items() for l in re.findall(r'.*\bR\.raw\.%s\b.*' % n, tx))
                os.makedirs(d, exist_ok=True)
                if re.search(r'Lottie|RawRes|setAnimation|Composition', site):
                    write(os.path.join(d, n + '.json'), LOTTIE)
                else:
                    shutil.copyfile(os.path.join(RES, 'raw', 'play_voice_end.wav'), os.path.join(d, n + '.wav'))
            elif t == 'font':
                w = set(words(n))
                f = ('DejaVuSans-BoldOblique' if 'bold' in w and 'italic' in w or 'semibold' in w and 'italic' in w
                     else 'DejaVuSans-Bold' if w & {'bold', 'semibold', 'black', 'heavy'}
                     else 'DejaVuSans-Oblique' if 'italic' in w else 'DejaVuSans')
                os.makedirs(d, exist_ok=True)
                shutil.copyfile(os.path.join(FONT_DIR, f + '.ttf'), os.path.join(d, n + '.ttf'))
            elif t in ('transition', 'navigation'):
                body = '<transitionSet %s/>' % NS if t == 'transition' else \
                    '<navigation %s xmlns:app="http://schemas.android.com/apk/res-auto"/>' % NS
                write(os.path.join(d, n + '.xml'), HEAD + body + '\n')

    # drawables the code loads as images are PNGs (a <shape> decodes to null; compose's painterResource and
    # imageResource take no shape)
    for tx in texts.values():
        for n in re.findall(r'(?:decodeResource\([^)]*|(?:painterResource|imageResource)\(\s*(?:id\s*=\s*)?)'
                            r'(?:\w+\.)*\bR\.drawable\.(\w+)', tx):
            x = os.path.join(RES, 'drawable', n + '.xml')
            if os.path.isfile(x) and open(x, encoding='utf-8').read() == shape(n):
                os.remove(x)
                png(x[:-4] + '.png', name_colour(n))
                count('drawable as png')

    # drawables the code sets on image views show a word from their name, in their colour
    for tx in texts.values():
        for n in re.findall(r'setImageResource\(\s*[\w.]*R\.drawable\.(\w+)', tx):
            x = os.path.join(RES, 'drawable', n + '.xml')
            if os.path.isfile(x) and open(x, encoding='utf-8').read() == shape(n):
                classes.pngs[n] = (word(n), name_colour(n))

    # the first res commit's magenta placeholders get the same scheme
    recoloured = 0
    for p in glob.glob(os.path.join(RES, 'drawable', '*.xml')):
        if MAGENTA in open(p, encoding='utf-8').read():
            n = os.path.basename(p)[:-4]
            if open(p, encoding='utf-8').read() == HEAD + '<shape %s>\n    <solid android:color="%s"/>\n</shape>\n' % (
                    NS, MAGENTA):
                write(p, shape(n))
                recoloured += 1
    cp = os.path.join(RES, 'values', 'colors.xml')
    if os.path.isfile(cp):
        text = open(cp, encoding='utf-8').read()
        new = re.sub(r'<color name="(\w+)">%s</color>' % MAGENTA,
                     lambda m: '<color name="%s">%s</color>' % (m.group(1), name_colour(m.group(1))), text)
        if new != text:
            recoloured += text.count(MAGENTA)
            write(cp, new)

    # layouts: the catalog's, those the code names besides, and the layouts those include
    need_ids = {n for t, n in needed if t == 'id'}
    want = {n for t, n in needed if t == 'layout'} | set(layouts)
    done, extra, written = set(), set(), 0
    queue = sorted(want)
    while queue:
        n = queue.pop(0)
        if n in done:
            continue
        done.add(n)
        path = os.path.join(RES, 'layout', n + '.xml')
        mine = os.path.isfile(path) and MARK in open(path, encoding='utf-8').read()
        if ('layout', n) in have and not mine:
            continue
        spec = dict(layouts.get(n, {'cat': 'plain', 'views': [], 'root': None}))
        if n in db_included and not spec.get('tag'):
            spec['tag'] = 'layout/%s_0' % n
        new_inc = set()
        text = layout_xml(n, spec, classes, need_ids, new_inc)
        for i in sorted(new_inc - done):
            queue.append(i)
        if write(path, text):
            written += 1

    counts['word image'] = word_pngs(dict(classes.pngs, **{
        n + '_' + k: (cs[2], c) for n, cs in classes.selectors.items() if len(cs) > 3 for k, c in zip(('off', 'on'), cs)}))
    for n, cs in classes.selectors.items():  # on (selected, checked) and off, each its colour (with the word)
        item = (lambda k, c: ' android:drawable="@drawable/%s_%s"/>' % (n, k)) if len(cs) > 3 else (
            lambda k, c: '><shape><solid android:color="%s"/></shape></item>' % c)
        write(os.path.join(RES, 'drawable', n + '.xml'), HEAD + '<selector %s>\n' % NS + ''.join(
            '    <item android:state_%s="true"%s\n' % (st, item('on', cs[1])) for st in ('selected', 'checked')) +
            '    <item%s\n</selector>\n' % item('off', cs[0]))
    counts.pop('word image') if not counts['word image'] else None
    # ids the layouts don't give
    have_now = set()
    scan_res(RES, have_now)
    ids = sorted(n for n in need_ids if ('id', n) not in have_now and ('id', n) not in have_aar)
    append_values('ids.xml', ['<item type="id" name="%s"/>' % n for n in ids])
    if ids:
        counts['id'] = len(ids)
    print('res_placeholders: added %s; %d layout files written or rewritten; %d magenta placeholders recoloured'
          % (', '.join('%s %d' % kv for kv in sorted(counts.items())) or 'nothing missing', written, recoloured))


if __name__ == '__main__':
    main()
