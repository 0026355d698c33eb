#!/usr/bin/env python3
"""Lays out the sources that the build compiles: every file under src/main/java and stubs/android,
less the first-commit files that tools/excluded.txt leaves out (one glob a line, '#' starts its reason;
a line '!glob' takes matching files back in),
as symlinks under <out>. With --report it prints how many first-commit sources are built and lists the others.
usage: sources.py <root> <out> | sources.py <root> --report
"""
import fnmatch, os, subprocess, sys

root = os.path.abspath(sys.argv[1])
SRC = os.path.join(root, 'src/main/java')
STUBS = os.path.join(root, 'stubs/android')

def patterns():
    out = []
    for line in open(os.path.join(root, 'tools/excluded.txt'), encoding='utf-8'):
        pat, _, why = line.partition('#')
        if pat.strip():
            out.append((pat.strip(), why.strip()))
    return out

def sources(base):
    for d, _, files in os.walk(base):
        for f in files:
            if f.endswith(('.kt', '.java')):
                yield os.path.relpath(os.path.join(d, f), base)

def excluded(rel, pats):
    """The reason a file stays out, or None; a '!glob' line brings matching files back in."""
    if any(pat[0] == '!' and fnmatch.fnmatchcase(rel, pat[1:]) for pat, _ in pats):
        return None
    return next((why for pat, why in pats if pat[0] != '!' and fnmatch.fnmatchcase(rel, pat)), None)

pats = patterns()
if sys.argv[2] == '--report':
    first = subprocess.run(['git', '-C', root, 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
    names = subprocess.run(['git', '-C', root, 'ls-tree', '-r', '--name-only', first, 'src/main/java'],
                           capture_output=True, text=True).stdout.split('\n')
    names = [os.path.relpath(n, 'src/main/java') for n in names if n.endswith(('.kt', '.java'))]
    left = [(n, excluded(n, pats)) for n in names if not os.path.exists(os.path.join(SRC, n)) or excluded(n, pats) is not None]
    print(f'first-commit sources built: {len(names) - len(left)} of {len(names)}')
    for n, why in sorted(left):
        print(f'  left out: {n}  ({why or "moved"})')
    sys.exit(0)

out = os.path.abspath(sys.argv[2])
for d, _, files in os.walk(out, topdown=False):
    for f in files: os.unlink(os.path.join(d, f))
    if d != out: os.rmdir(d)
os.makedirs(out, exist_ok=True)
for base, pick in ((SRC, True), (STUBS, False)):
    if not os.path.isdir(base): continue
    for rel in sources(base):
        if pick and excluded(rel, pats) is not None: continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.join(base, rel), dst)
