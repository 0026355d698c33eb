#!/usr/bin/env python3
"""Dev-time: compiles the app module and leaves out (in tools/excluded.txt) each source file of
src/main/java that has a compile error, again and again until the build compiles; prints what it
left out. Run from the project root after `mvn install -pl android-deps,android-test-deps`.
usage: converge.py [max-rounds]"""
import re, shutil, subprocess, sys

ERR = re.compile(r'^\[ERROR\] (?:file://)?\S*/src-main/([^:\s]+\.(?:kt|java))[:\[]')
CRASH = re.compile(r'FileAnalysisException: Somewhere in file \S*/src-main/(\S+\.kt)')
left = []
for _ in range(int(sys.argv[1]) if len(sys.argv) > 1 else 30):
    shutil.rmtree('app/target/classes', ignore_errors=True)  # no stale classes may stand in for left-out sources
    log = subprocess.run(['mvn', '-B', '-o', 'compile', '-pl', 'app'], capture_output=True, text=True).stdout
    if 'BUILD SUCCESS' in log:
        break
    bad = sorted({m.group(1) for l in log.splitlines() for m in [ERR.match(l) or CRASH.search(l)] if m})
    bad = [f for f in bad if not f.startswith(('androidx/databinding/DataBindingComponent',))]
    if not bad:
        sys.exit('build fails without a source error:\n' + '\n'.join(log.splitlines()[-30:]))
    with open('tools/excluded.txt', 'a') as out:
        for f in bad:
            out.write(f'{f}  # not yet brought into the build (does not compile yet)\n')
    left += bad
    print(f'left out {len(bad)}: ' + ' '.join(bad[:8]) + (' ...' if len(bad) > 8 else ''), flush=True)
print(f'{len(left)} files left out')
