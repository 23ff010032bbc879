#!/usr/bin/env python3
"""Shrink the R.java that aapt wrote for a library package to the symbols in that library's
R.txt (as AGP does), dropping javadoc. usage: r-filter.py GEN_DIR PACKAGE R_TXT [PACKAGE R_TXT]..."""
import os
import re
import sys

gen, pairs = sys.argv[1], sys.argv[2:]
CLS = re.compile(r'\s*public static final class (\w+) \{')
FIELD = re.compile(r'\s*public static final int(\[\])? (\w+)\s*=')
before = after = 0
for pkg, rtxt in zip(pairs[0::2], pairs[1::2]):
    path = os.path.join(gen, *pkg.split('.'), 'R.java')
    if not os.path.isfile(path):
        continue
    keep = {tuple(l.split()[1:3]) for l in open(rtxt, encoding='utf-8') if len(l.split()) >= 3}
    out, cls, state = [], None, None   # state: None | 'comment' | 'keep' | 'skip' (inside an initialiser)
    src = open(path, encoding='utf-8').read()
    for line in src.splitlines():
        s = line.strip()
        if state == 'comment':
            if '*/' in s:
                state = None
            continue
        if state in ('keep', 'skip'):
            if state == 'keep':
                out.append(line)
            if s.endswith(';'):
                state = None
            continue
        if s.startswith('/*'):
            state = None if '*/' in s else 'comment'
            continue
        m = CLS.match(line)
        if m:
            cls = m.group(1)
        f = FIELD.match(line)
        if f:
            kept = (cls, f.group(2)) in keep
            if kept:
                out.append(line)
            if not s.endswith(';'):
                state = 'keep' if kept else 'skip'
            continue
        out.append(line)
    open(path, 'w', encoding='utf-8').write('\n'.join(out) + '\n')
    before += len(src)
    after += os.path.getsize(path)
print(f'r-filter: {len(pairs)//2} library R classes cut to their R.txt symbols '
      f'({before >> 10} KB -> {after >> 10} KB)')
