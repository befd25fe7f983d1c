#!/usr/bin/env python3
"""Writes values/public.xml that pins each resource named in the id table R.java to its id there.

Usage: public_ids.py R.java out/public.xml res_dir [res_dir ...]
Only resources that exist in the given res dirs are pinned; an id only where a values file
declares it with <item type="id" name="..."/>. aapt numbers every other resource around the pins.
"""
import glob, os, re, sys
import xml.etree.ElementTree as ET

FILE_TYPES = {"anim", "animator", "color", "drawable", "layout", "menu", "mipmap", "raw", "xml"}
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool",
              "integer": "integer", "array": "array", "string-array": "array",
              "integer-array": "array", "style": "style", "attr": "attr", "plurals": "plurals",
              "drawable": "drawable", "fraction": "fraction"}


def table(path):
    """(type, field) -> id of every int field in R.java's nested classes, styleable left out."""
    ids, kind = {}, None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
        if m and kind != "styleable":
            ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def existing(res_dirs):
    """(type, field) -> resource name of each resource that the res dirs define."""
    found = {}

    def add(kind, name):
        found.setdefault((kind, name.replace(".", "_")), name)

    for res in res_dirs:
        for folder in sorted(glob.glob(os.path.join(res, "*"))):
            kind = os.path.basename(folder).split("-")[0]
            for path in sorted(glob.glob(os.path.join(folder, "*"))):
                if os.path.basename(path) == "public.xml":
                    continue
                if kind in FILE_TYPES:
                    add(kind, os.path.basename(path).split(".")[0])
                elif kind == "values" and path.endswith(".xml"):
                    for el in ET.parse(path).getroot().iter():
                        name = el.get("name")
                        if not name:
                            continue
                        if el.tag in VALUE_TAGS and not (el.tag == "attr" and name.startswith("android:")):
                            add(VALUE_TAGS[el.tag], name)
                        elif el.tag == "item" and el.get("type"):
                            add(el.get("type"), name)
    return found


def main():
    ids = table(sys.argv[1])
    found = existing(sys.argv[3:])
    os.makedirs(os.path.dirname(sys.argv[2]), exist_ok=True)
    with open(sys.argv[2], "w", encoding="utf-8") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for key in sorted(ids):
            if key in found:
                out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (key[0], found[key], ids[key]))
        out.write("</resources>\n")


if __name__ == "__main__":
    main()
