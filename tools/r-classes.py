#!/usr/bin/env python3
"""Write R.java classes from aapt's merged R.txt (final ids), as the Android Gradle plugin does:
  - the app package gets every symbol;
  - each library package gets only the symbols its AAR's R.txt lists (ids there are placeholders).
aapt's own -m/--extra-packages output would give every package a full copy (2.6 MB each here).
usage: r-classes.py <merged R.txt> <out dir> <app package> [<lib package>=<lib R.txt> ...] [+<package> ...]
A +<package> argument writes an R class in that package holding the app's own symbols (those no library
lists): the app's code was written as several modules, each with its own R package.
"""
import os, sys
from collections import OrderedDict

merged, out, app = sys.argv[1:4]
libs = [a.split("=", 1) for a in sys.argv[4:] if not a.startswith("+")]
extra = [a[1:] for a in sys.argv[4:] if a.startswith("+")]

sym = OrderedDict()  # (type, name) -> (kind, value)
for line in open(merged):
    parts = line.split(None, 3)
    if len(parts) < 4:
        continue
    kind, typ, name, val = parts
    sym[(typ, name)] = (kind, val.strip())


def write(pkg, keys):
    bytype = OrderedDict()
    for k in keys:
        bytype.setdefault(k[0], []).append(k)
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"/* generated from aapt R.txt */\npackage {pkg};\n\npublic final class R {{\n  private R() {{}}\n")
        for typ in sorted(bytype):
            f.write(f"  public static final class {typ} {{\n    private {typ}() {{}}\n")
            for k in bytype[typ]:
                kind, val = sym[k]
                if kind == "int[]":
                    f.write(f"    public static final int[] {k[1]} = {val};\n")
                else:
                    f.write(f"    public static final int {k[1]} = {val};\n")
            f.write("  }\n")
        f.write("}\n")


write(app, list(sym))
lib_keys = set()
for _, rtxt in libs:
    for line in open(rtxt):
        parts = line.split(None, 3)
        if len(parts) == 4:
            lib_keys.add((parts[1], parts[2]))
own = [k for k in sym if k not in lib_keys]
for pkg in extra:
    write(pkg, own)
missing = 0
seen = {app}
for pkg, rtxt in libs:
    if pkg in seen:
        continue
    seen.add(pkg)
    keys = []
    for line in open(rtxt):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        k = (parts[1], parts[2])
        if k in sym:
            keys.append(k)
        else:
            missing += 1
    if keys:
        write(pkg, keys)
if missing:
    print(f"r-classes: skipped {missing} symbols that AAR R.txt files list but the merged table lacks "
          "(left over from older versions of their dependencies)", file=sys.stderr)
