#!/usr/bin/env python3
"""Adds to src/main/assets a plain placeholder for every Lottie asset the code references that the tree lacks.

Run from the project root: python3 scripts/asset_placeholders.py  (idempotent; writes only what is missing).
Referenced: every "lottie/....json" string in src/main/java and every lottie_fileName in src/main/res. Each
placeholder is a minimal Lottie composition, 100x100 at 30 fps for one second, with one solid layer in the colour
res_placeholders.py gives the name. The JSON config files the code reads get an empty object (no entries). Each frame
animation a UTFrameAnimView plays (setAnimName("NAME")) gets its folder anim/NAME with two solid frames, 0.png and
1.png (the view decodes a frame ahead: a single frame would end the animation, and call its end, twice)."""
import glob
import json
import os
import re
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from res_placeholders import name_colour, png  # noqa: E402

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ASSETS = os.path.join(ROOT, 'src/main/assets')
CONFIGS = ('conf/adjust-key.json', 'config/country_latlng.json')


def referenced():
    names = set()
    for path in glob.glob(os.path.join(ROOT, 'src/main/java/**/*.*'), recursive=True):
        with open(path, encoding='utf-8', errors='replace') as f:
            names.update(re.findall(r'"(lottie/[^"$]+\.json)"', f.read()))
    for path in glob.glob(os.path.join(ROOT, 'src/main/res/**/*.xml'), recursive=True):
        with open(path, encoding='utf-8', errors='replace') as f:
            names.update(re.findall(r'lottie_fileName="([^"@]+\.json)"', f.read()))
    return names


def lottie(name):
    colour = name_colour(os.path.splitext(os.path.basename(name))[0])
    static = lambda k: {'a': 0, 'k': k}
    return {'v': '5.7.4', 'fr': 30, 'ip': 0, 'op': 30, 'w': 100, 'h': 100, 'nm': name, 'ddd': 0, 'assets': [],
            'layers': [{'ddd': 0, 'ind': 1, 'ty': 1, 'nm': 'placeholder', 'sr': 1, 'ao': 0,
                        'ks': {'o': static(100), 'r': static(0), 'p': static([50, 50, 0]),
                               'a': static([50, 50, 0]), 's': static([100, 100, 100])},
                        'sw': 100, 'sh': 100, 'sc': '#' + colour[3:].lower(), 'ip': 0, 'op': 30, 'st': 0, 'bm': 0}]}


def main():
    added = 0
    for name in sorted(referenced()):
        path = os.path.join(ASSETS, name)
        if os.path.exists(path):
            continue
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            json.dump(lottie(name), f, separators=(',', ':'))
            f.write('\n')
        added += 1
    for name in CONFIGS:
        path = os.path.join(ASSETS, name)
        if not os.path.exists(path):
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'w') as f:
                f.write('{}\n')
            added += 1
    frames = set()
    for path in glob.glob(os.path.join(ROOT, 'src/main/java/**/*.kt'), recursive=True):
        with open(path, encoding='utf-8', errors='replace') as f:
            frames.update(re.findall(r'setAnimName\("([^"$]+)"', f.read()))
    for name in sorted(frames):
        folder = os.path.join(ASSETS, 'anim', name)
        if not os.path.isdir(folder):
            os.makedirs(folder)
            for frame in ('0.png', '1.png'):
                png(os.path.join(folder, frame), name_colour(name))
            added += 1
    print('asset_placeholders: added %d placeholders' % added)


if __name__ == '__main__':
    main()
