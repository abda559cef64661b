#!/usr/bin/env python3
"""Unpacks each AAR in SRC into OUT/<name>/ and merges its classes (classes.jar, libs/*.jar) into CLASSES.
Maven has no archiver for .aar; the app compiles against CLASSES and links the AARs' res from OUT.
The AARs named in JETIFY were built against the old support library: as the Android build's Jetifier
does, their classes' references to it are rewritten to the AndroidX (and Material) classes."""
import os, shutil, struct, sys, zipfile

JETIFY = ("refresh-layout-kernel", "refresh-footer-classics", "refresh-drawable-paint")
SUPPORT_TO_ANDROIDX = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
    (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
    (b"android/support/v4/content/ContextCompat", b"androidx/core/content/ContextCompat"),
    (b"android/support/v4/view/NestedScrolling", b"androidx/core/view/NestedScrolling"),
    (b"android/support/v4/view/ScrollingView", b"androidx/core/view/ScrollingView"),
    (b"android/support/v4/view/ViewCompat", b"androidx/core/view/ViewCompat"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
]
# Constant pool entry sizes after the tag byte (UTF8 entries are read by their length).
CP_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    """The class file with the support library's names in its constant pool's UTF8 entries mapped."""
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + n]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + n
        else:
            size = 1 + CP_SIZES[tag]
            out.append(data[pos:pos + size])
            pos += size
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)

src, out, classes = sys.argv[1:4]
os.makedirs(classes, exist_ok=True)
for name in sorted(os.listdir(src)):
    if not name.endswith(".aar"):
        continue
    dest = os.path.join(out, name[:-4])
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(os.path.join(src, name)) as aar:
        aar.extractall(dest)
    jars = [os.path.join(dest, "classes.jar")]
    libs = os.path.join(dest, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                names = [n for n in z.namelist() if not n.startswith("META-INF/MANIFEST")]
                if not name.startswith(JETIFY):
                    z.extractall(classes, names)
                    continue
                for n in names:
                    target = os.path.join(classes, n)
                    if n.endswith("/"):
                        os.makedirs(target, exist_ok=True)
                        continue
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    data = z.read(n)
                    with open(target, "wb") as f:
                        f.write(jetify(data) if n.endswith(".class") else data)
