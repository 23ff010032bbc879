#!/usr/bin/env python3
"""Make AAR res/ folders (written for aapt2 and recent SDKs) acceptable to Debian's aapt v1
linked against the API 29 framework-res.apk. Edits the (exploded, throwaway) res dirs in place.

usage: aar-res-fix.py FRAMEWORK_PUBLIC_NAMES_FILE FRAMEWORK_API RES_DIR...
  FRAMEWORK_PUBLIC_NAMES_FILE: lines 'type/name' of the framework's public resources

Fixes:
  * res dirs qualified -vNN with NN > FRAMEWORK_API are dropped (they use newer framework resources)
  * <id name="x"/>              -> <item type="id" name="x"/>          (aapt2-only short form)
  * <macro name="m">v</macro>   -> removed, every @macro/m replaced by v (aapt2-only)
  * duplicate <attr> in one <declare-styleable>   -> kept once
  * <attr name="android:X"/> in a styleable with X unknown to the framework -> local attr android_X
    (keeps the R.styleable.Foo_android_X field name that library code reads at run time)
  * format="..." on <attr name="android:X"> in a styleable -> dropped (aapt v1: redefinition)
  * ="@id/x" in layouts etc. -> ="@+id/x" (aapt v1 needs an id declared before it is used)
  * <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction"> (aapt v1 refuses % dimens)
  * <item name="android:X">, android:X="..." attributes, and items/attributes whose value points at
    a framework resource unknown to this framework -> removed
"""
import os
import re
import shutil
import sys

names_file, api, res_dirs = sys.argv[1], int(sys.argv[2]), sys.argv[3:]
known = set(l.strip() for l in open(names_file) if l.strip())
known_attr = {n.split('/', 1)[1] for n in known if n.startswith('attr/')}

REF = re.compile(r'@\+?\*?android:([a-z-]+)/([A-Za-z0-9_.]+)|\?\*?android:(?:attr/)?([A-Za-z0-9_.]+)')


def unknown_ref(text):
    for m in REF.finditer(text):
        if m.group(1):
            t, n = m.group(1), m.group(2)
            if t == 'id' and m.group(0).startswith('@+'):
                continue
            if f'{t}/{n}' not in known:
                return True
        elif m.group(3) not in known_attr:
            return True
    return False


VQUAL = re.compile(r'-v(\d+)(?:-|$)')
macros = {}
files = []
for rd in res_dirs:
    for d in sorted(os.listdir(rd)):
        p = os.path.join(rd, d)
        m = VQUAL.search(d)
        if m and int(m.group(1)) > api:
            shutil.rmtree(p)
            continue
        if os.path.isdir(p):
            files += [os.path.join(p, f) for f in os.listdir(p) if f.endswith('.xml')]

MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
for f in files:
    if os.path.basename(os.path.dirname(f)).startswith('values'):
        s = open(f, encoding='utf-8').read()
        for n, v in MACRO.findall(s):
            macros[n] = v.strip()

STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_IN_STYLEABLE = re.compile(r'<attr\b[^>]*?/>\s*|<attr\b[^>]*>.*?</attr>\s*', re.S)
NAME = re.compile(r'\bname="([^"]+)"')
ITEM = re.compile(r'<item\s+name="([^"]+)"[^>]*?(?:/>|>(.*?)</item>)\s*', re.S)
XML_ATTR = re.compile(r'\s+android:([A-Za-z0-9_]+)="([^"]*)"')
ANY_ATTR_VALUE = re.compile(r'(\s+[A-Za-z_:][A-Za-z0-9_:.-]*)="([^"]*)"')


def fix_styleable(m):
    head, body, tail = m.groups()
    seen = set()

    def one(a):
        s = a.group(0)
        name = NAME.search(s).group(1)
        if name in seen:
            return ''
        seen.add(name)
        if name.startswith('android:'):
            if name[8:] not in known_attr:
                return (f'<attr name="android_{name[8:]}" '
                        'format="reference|string|color|dimension|boolean|integer|float|fraction"/>\n')
            return re.sub(r'\s+format="[^"]*"', '', s)   # aapt v1: format = redefinition
        return s
    return head + ATTR_IN_STYLEABLE.sub(one, body) + tail


def fix_item(m):
    name, value = m.group(1), m.group(2) or ''
    if name.startswith('android:') and name[8:] not in known_attr:
        return ''
    if unknown_ref(value):
        return ''
    return m.group(0)


changed = 0
for f in files:
    s = open(f, encoding='utf-8').read()
    o = s
    for n, v in macros.items():
        s = s.replace(f'@macro/{n}', v)
    if os.path.basename(os.path.dirname(f)).startswith('values'):
        s = MACRO.sub('', s)
        s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>',   # aapt2 allows % dimens
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = STYLEABLE.sub(fix_styleable, s)
        s = ITEM.sub(fix_item, s)
    else:
        s = re.sub(r'="@id/', '="@+id/', s)   # aapt v1 wants ids declared before use
        s = XML_ATTR.sub(lambda a: '' if a.group(1) not in known_attr else a.group(0), s)
        s = ANY_ATTR_VALUE.sub(lambda a: '' if unknown_ref(a.group(2)) else a.group(0), s)
    if s != o:
        open(f, 'w', encoding='utf-8').write(s)
        changed += 1
print(f'aar-res-fix: {len(res_dirs)} res dirs, {len(macros)} macros, {changed} files changed')
