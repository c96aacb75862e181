#!/usr/bin/env python3
"""Arranges the generated layouts (src/main/res/layout) in place, so that their views show apart:
 - a ConstraintLayout's children are placed by a Flow helper (id layouts_flow) that wraps them in
   rows; a rerun refreshes the Flow's list, and a ConstraintLayout whose children carry
   constraints or referenced ids of their own is left alone;
 - a LinearLayout with no orientation gets a vertical one; a RelativeLayout's child is put below
   the one before it; a FrameLayout's children are stacked 56dp apart, a lone one centred;
 - an image or button taken at its content size (an 8x8 placeholder) gets a 48dp minimum, a list
   (which would shrink to nothing) 320x96dp;
 - a button with no text and no art of its own gets the words of its id;
 - a plain View taken at its content size (it would fill its parent) gets 48dp;
 - a card, page, panel or dialog width that values/dimens_gen.xml holds at a placeholder (48dp,
   or the number its name ends in) gets 400dp.
Children that fill their parent both ways are layers and stay where they are. Only attributes that
are missing are added: views, ids, types and given attributes stay. Custom views are taken
as the platform class they extend (read from their Java source). Rerunning changes nothing."""
import glob, os, re

MOD = os.path.dirname(os.path.abspath(__file__))
JAVA = os.path.join(MOD, "src", "main", "java")
APP = 'xmlns:app="http://schemas.android.com/apk/res-auto"'
KINDS = {"LinearLayout": "linear", "RelativeLayout": "relative", "FrameLayout": "frame", "CardView": "frame",
         "CoordinatorLayout": "frame", "ConstraintLayout": "constraint", "ImageView": "image",
         "ImageButton": "image", "AppCompatImageView": "image", "AppCompatImageButton": "image",
         "View": "view", "RecyclerView": "list", "ViewPager2": "list", "ListView": "list", "GridView": "list",
         "Button": "button", "AppCompatButton": "button", "TextView": "text", "AppCompatTextView": "text"}
HELPERS = ("Guideline", "Group", "Barrier", "Flow", "Layer", "Placeholder")
TOKEN = re.compile(r'<!--.*?-->|<\?.*?\?>|<(/?)([\w.:-]+)((?:[^>"]|"[^"]*")*?)(/?)>', re.S)
_src = {}


def source(tag):
    if tag not in _src:
        p = os.path.join(JAVA, *tag.split(".")) + ".java"
        _src[tag] = open(p, encoding="utf-8").read() if "." in tag and os.path.exists(p) else ""
    return _src[tag]


def kind(tag):
    simple = tag.rsplit(".", 1)[-1]
    m = re.search(r"class\s+%s\b[^{]*?\bextends\s+([\w.]+)" % simple, source(tag))
    if simple in KINDS or not m:
        return KINDS.get(simple)
    sup, src = m.group(1), source(tag)
    imp = re.search(r"^import\s+([\w.]+\.%s);" % sup, src, re.M)
    pkg = re.search(r"^package\s+([\w.]+)", src, re.M)
    return kind(imp.group(1) if imp else sup if sup in KINDS or "." in sup or not pkg else pkg.group(1) + "." + sup)


def attr(attrs, name):
    m = re.search(r'\b%s="([^"]*)"' % name, attrs)
    return m.group(1) if m else None


def arrange(text):
    nodes, stack = [], []  # node: [tag, attrs, attrs' start, attrs' end, children, end of element]
    for m in TOKEN.finditer(text):
        if not m.group(2):
            continue
        if m.group(1):
            stack.pop()[5] = m.start()
            continue
        node = [m.group(2), m.group(3), m.start(3), m.end(3), [], m.end()]
        (stack[-1][4] if stack else nodes).append(node)
        if not m.group(4):
            stack.append(node)
    new, edits = {}, []  # new attrs by node; (start, end, text) for the rest
    add = lambda n, a: new.__setitem__(id(n), (n, new.get(id(n), (n, n[1].rstrip()))[1] + " " + a))
    for node in walk(nodes):
        tag, attrs, kids, k = node[0], node[1], node[4], kind(node[0])
        fill = lambda a: attr(a, "android:layout_width") == attr(a, "android:layout_height") == "match_parent"
        placed = [c for c in kids if not c[0].endswith(HELPERS) and not fill(c[1]) and c[0] not in ("merge", "include")]
        if k == "linear" and kids and not attr(attrs, "android:orientation"):
            add(node, 'android:orientation="vertical"')
        elif k == "relative":
            for prev, c in zip(placed, placed[1:]):
                if attr(prev[1], "android:id") and not re.search(r"layout_(below|above|align|center|to)", c[1]):
                    add(c, 'android:layout_below="%s"' % attr(prev[1], "android:id").replace("@+", "@"))
        elif k == "frame":
            for i, c in enumerate(placed):
                if not re.search(r"layout_(gravity|margin)", c[1]):
                    add(c, 'android:layout_gravity="center"' if len(placed) == 1 else 'android:layout_marginTop="%ddp"' % (56 * i))
        elif k == "constraint" and placed:
            flow = [c for c in kids if attr(c[1], "android:id") == "@+id/layouts_flow"]
            if not flow and any(re.search("layout_constraint|constraint_referenced_ids", c[1]) for c in kids):
                continue
            ids = ",".join(attr(c[1], "android:id").split("/")[-1] for c in placed
                           if attr(c[1], "android:id") and not attr(c[1], "android:inflatedId"))
            if flow:
                new[id(flow[0])] = (flow[0], re.sub(r'(constraint_referenced_ids=")[^"]*', r"\g<1>" + ids, flow[0][1]))
            else:
                line = text.rfind("\n", 0, node[5]) + 1
                edits.append((line, line, text[line:node[5]] + (
                    '    <androidx.constraintlayout.helper.widget.Flow android:id="@+id/layouts_flow"'
                    ' android:layout_width="wrap_content" android:layout_height="wrap_content"'
                    ' app:constraint_referenced_ids="%s" app:flow_wrapMode="chain" app:flow_horizontalStyle="packed"'
                    ' app:flow_horizontalBias="0" app:flow_verticalStyle="packed" app:flow_verticalBias="0"'
                    ' app:flow_horizontalGap="8dp" app:flow_verticalGap="8dp" app:layout_constraintStart_toStartOf="parent"'
                    ' app:layout_constraintEnd_toEndOf="parent" app:layout_constraintTop_toTopOf="parent"'
                    ' app:layout_constraintHorizontal_bias="0" />\n' % ids)))
        wrap = "wrap_content" in (attr(attrs, "android:layout_width"), attr(attrs, "android:layout_height"))
        if (k == "image" or tag.endswith("Button")) and wrap and not attr(attrs, "android:minWidth"):
            add(node, 'android:minWidth="48dp" android:minHeight="48dp"')
        if k == "list" and wrap and not attr(attrs, "android:minWidth"):
            add(node, 'android:minWidth="320dp" android:minHeight="96dp"')
        if k == "view" and wrap:  # a plain View taken at content size fills its parent
            n, a = new.get(id(node), (node, attrs))
            new[id(node)] = (n, re.sub(r'(layout_(width|height))="wrap_content"', r'\1="48dp"', a))
        words = " ".join(w for w in (attr(attrs, "android:id") or "").split("/")[-1].split("_")[1:] if w)
        text_attr = "android:text" if k == "button" else next(iter(
            "app:" + a for a in re.findall(r"R\.styleable\.\w+?_(\w*_text)\b", source(tag))), None)
        if text_attr and words and not any(attr(attrs, a) for a in (text_attr, "android:background", "android:src")) \
                and not re.search(r"\bapp:\w*(image|src)\w*=", attrs):
            add(node, '%s="%s"' % (text_attr, words))
    for n, a in new.values():
        edits.append((n[2], n[3], a.rstrip() + (" " if n[1].endswith(" ") else "")))
    for start, end, t in sorted(edits, reverse=True):
        text = text[:start] + t + text[end:]
    if "app:" in text and "xmlns:app=" not in text:
        m = next(m for m in TOKEN.finditer(text) if m.group(2))
        text = text[:m.end(2)] + " " + APP + text[m.end(2):]
    return text


def walk(nodes):
    for n in nodes:
        yield n
        yield from walk(n[4])


def main():
    dimens = os.path.join(MOD, "src", "main", "res", "values", "dimens_gen.xml")
    text = open(dimens, encoding="utf-8").read()
    card = lambda m: m.group(1) + ("400dp" if m.group(2) in ("48", m.group(1).split('"')[1].split("_")[-1]) else m.group(2) + "dp")
    out = re.sub(r'(<dimen name="(?![^"]*(?:btn|item|image|half))[^"]*(?:card|root|page|panel|dialog)[^"]*width[^"]*">)(\d+)dp', card, text)
    if out != text:
        open(dimens, "w", encoding="utf-8").write(out)
    for f in sorted(glob.glob(os.path.join(MOD, "src", "main", "res", "layout*", "*.xml"))):
        text = open(f, encoding="utf-8").read()
        out = arrange(text)
        if out != text:
            open(f, "w", encoding="utf-8").write(out)


if __name__ == "__main__":
    main()
