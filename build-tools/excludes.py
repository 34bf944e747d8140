#!/usr/bin/env python3
"""Keeps the exclude list in app/pom.xml: the first commit's files that are not in the build yet.

  python3 build-tools/excludes.py FILE...   brings FILEs (paths under src/main/java, or folders) into the build
  python3 build-tools/excludes.py --list    prints the files still out of the build

The list is written as folder patterns (dir/**) where a whole folder is out, file paths elsewhere.
"""
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
POM = os.path.join(ROOT, 'app/pom.xml')
BEGIN, END = '<!-- EXCLUDES-BEGIN -->', '<!-- EXCLUDES-END -->'


def all_files():
    for d, _, fs in os.walk(SRC):
        for f in fs:
            yield os.path.relpath(os.path.join(d, f), SRC)


def current_patterns(pom):
    block = pom[pom.index(BEGIN) + len(BEGIN):pom.index(END)]
    return re.findall(r'<exclude>([^<]+)</exclude>', block)


def excluded(path, patterns):
    for p in patterns:
        if p.endswith('/**') and path.startswith(p[:-2]):
            return True
        if p == path:
            return True
    return False


def compress(out_files, files):
    out = set(out_files)
    dirs = {}
    for f in files:
        parts = f.split('/')
        for i in range(1, len(parts)):
            d = '/'.join(parts[:i])
            dirs.setdefault(d, []).append(f)
    patterns = []
    covered = set()
    for d in sorted(dirs, key=lambda x: x.count('/')):
        if any(d.startswith(c + '/') for c in covered):
            continue
        if all(f in out for f in dirs[d]):
            covered.add(d)
            patterns.append(d + '/**')
    for f in sorted(out):
        if not any(f.startswith(c + '/') for c in covered):
            patterns.append(f)
    return sorted(patterns)


def main():
    pom = open(POM).read()
    files = sorted(all_files())
    patterns = current_patterns(pom)
    out = [f for f in files if excluded(f, patterns)]
    if sys.argv[1:] == ['--list']:
        print('\n'.join(out))
        return
    bring = [a.rstrip('/') for a in sys.argv[1:]]
    out = [f for f in out if not any(f == b or f.startswith(b + '/') for b in bring)]
    new = compress(out, files)
    indent = '\n' + ' ' * 16
    block = ''.join(indent + '<exclude>%s</exclude>' % p for p in new) + indent
    pom = pom[:pom.index(BEGIN) + len(BEGIN)] + block + pom[pom.index(END):]
    open(POM, 'w').write(pom)
    print('%d files out of the build, %d patterns' % (len(out), len(new)))


if __name__ == '__main__':
    main()
