#!/usr/bin/env python3
"""Runs Debian's aapt over src/main/res and the res/ of each unpacked AAR (target/aar):
 - generates R (target/generated-sources/r) for each package that the code reads R from, or that
   an AAR names, unless the package holds an R source of its own;
 - packs the resource APK that Robolectric loads (target/resources.ap_).
Debian's aapt is aapt 1 and the framework it links against is API 29, so the AARs' resources are
copied to target/aar-res first, with aapt 2's forms written the aapt 1 way (<id>, <macro>, % dimens,
formats on android: attrs, forward @id references) and what API 29 lacks left out, folders for
API 30 and up among it. The support-28 AARs' res stay out: their attrs clash with androidx's, and
R for their packages comes from the same table."""
import glob, hashlib, os, re, shutil, subprocess, sys

MOD = os.path.dirname(os.path.abspath(__file__))
SRC = os.path.join(MOD, "src", "main", "java")
T = os.path.join(MOD, "target")
GEN = os.path.join(T, "generated-sources", "r")
FW = "/usr/share/android-framework-res/framework-res.apk"
R_TYPES = ("id|layout|string|drawable|color|dimen|style|styleable|attr|anim|array|raw|xml|bool|"
           "integer|mipmap|font|animator|interpolator|menu|plurals|fraction")


# dokit's layouts use a spinner library that it pulls in and that is left out here
SKIP = {"io.github.didi.dokit.dokitx"}
# attrs that the AARs' styleables name and API 29 lacks, with the ids the runtime (SDK 35) gives them
NEWER_ATTRS = {"lStar": 0x01010647}


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FW], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def sanitize(src_res, dst_res, fw_attrs):
    os.makedirs(dst_res, exist_ok=True)
    macros = {}
    for f in glob.glob(os.path.join(src_res, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value
    missing = lambda m: m.group(0) if m.group(1) in fw_attrs else ""
    for dp, _, fns in os.walk(src_res):
        v = re.search(r"-v(\d+)$", os.path.basename(dp))
        if v and int(v.group(1)) > 29:
            continue
        for fn in fns:
            s, d = os.path.join(dp, fn), os.path.join(dst_res, os.path.relpath(os.path.join(dp, fn), src_res))
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not fn.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            t = open(s, encoding="utf-8").read()
            t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", t)
            t = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'="@id/', '="@+id/', t)
            t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
            t = re.sub(r'<attr name="android:(\w+)"[^>]*/>', missing, t)
            t = re.sub(r'<item name="android:(\w+)">[^<]*</item>', missing, t)
            t = re.sub(r'\s+android:(\w+)="[^"]*"', missing, t)
            open(d, "w", encoding="utf-8").write(t)


def newer_styleables(res_dirs):
    out = set()
    for f in (f for d in res_dirs for f in glob.glob(os.path.join(d, "values*", "*.xml"))):
        for name, body in re.findall(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', open(f, encoding="utf-8").read(), re.S):
            out.update((name, a) for a in re.findall(r'<attr name="android:(\w+)"', body) if a in NEWER_ATTRS)
    return out


def add_newer_attrs(styleables):
    """Puts the NEWER_ATTRS that sanitize left out back into the generated styleables, in id order."""
    for dp, _, fns in os.walk(GEN):
        for fn in fns:
            p = os.path.join(dp, fn)
            t = open(p, encoding="utf-8").read()
            for name, attr in styleables:
                m = re.search(r"(public static final int\[\] %s = \{)([^}]*)\}" % name, t)
                if not m or re.search(r"\b%s_android_%s\b" % (name, attr), t):
                    continue
                ids = [int(x, 16) for x in re.findall(r"0x[0-9a-f]+", m.group(2))]
                pos = sum(1 for i in ids if i < NEWER_ATTRS[attr])
                ids.insert(pos, NEWER_ATTRS[attr])
                t = t[:m.start(2)] + "\n            " + ", ".join("0x%08x" % i for i in ids) + "\n        " + t[m.end(2):]
                t = re.sub(r"(public static final int %s_\w+ = )(\d+);" % name,
                           lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ";", t)
                t = t.replace(m.group(1), "public static final int %s_android_%s = %d;\n        %s" % (name, attr, pos, m.group(1)), 1)
            open(p, "w", encoding="utf-8").write(t)


def main():
    fw_attrs = framework_attrs()
    res = ["-S", os.path.join(MOD, "src", "main", "res")]
    pkgs, aar_res = set(), []
    for d in sorted(glob.glob(os.path.join(T, "aar", "*"))):
        man = os.path.join(d, "AndroidManifest.xml")
        if os.path.exists(man):
            pkgs.update(re.findall(r'package="([^"]+)"', open(man, encoding="utf-8").read())[:1])
        name = os.path.basename(d)
        if not os.path.isdir(os.path.join(d, "res")) or name.startswith("com.android.support.") \
                or name in SKIP:
            continue
        out = os.path.join(T, "aar-res", name)
        if not os.path.isdir(out) or os.path.getmtime(out) < os.path.getmtime(d):
            shutil.rmtree(out, ignore_errors=True)
            sanitize(os.path.join(d, "res"), out, fw_attrs)
        res += ["-S", out]
        aar_res.append(os.path.join(d, "res"))
    for dp, _, fns in os.walk(SRC):
        for fn in fns:
            if not fn.endswith((".java", ".kt")):
                continue
            t = open(os.path.join(dp, fn), encoding="utf-8", errors="replace").read()
            imp = re.findall(r"^import\s+([\w.]+)\.R(?:\.\w+)?;?\s*$", t, re.M)
            pkgs.update(imp)
            if not imp and re.search(r"(?<![\w.$])R\.(%s)\." % R_TYPES, t):
                m = re.search(r"^package\s+([\w.]+)", t, re.M)
                if m:
                    pkgs.add(m.group(1))
    has_src = lambda p: os.path.exists(os.path.join(SRC, *p.split("."), "R.java"))
    extra = sorted(p for p in pkgs if not has_src(p))
    manifest = os.path.join(MOD, "src", "main", "AndroidManifest.xml")
    main_pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    # aapt takes minutes over the whole table: skip it when nothing that goes in has changed
    stamp_file = os.path.join(T, "aapt.stamp")
    assets = os.path.join(MOD, "src", "main", "assets")
    inputs = [manifest] + [os.path.join(dp, f) for d in res[1::2] + [assets] for dp, _, fns in os.walk(d) for f in fns]
    stamp = hashlib.sha1(repr((extra, sorted((f, os.path.getmtime(f)) for f in inputs))).encode()).hexdigest()
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.isdir(GEN):
        return
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    r = subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FW]
                       + res + (["-A", assets] if os.path.isdir(assets) else []) + ["-J", GEN, "--extra-packages", ":".join(extra),
                                "-F", os.path.join(T, "resources.ap_")])
    if r.returncode:
        sys.exit(r.returncode)
    add_newer_attrs(newer_styleables(aar_res))
    if has_src(main_pkg):
        os.remove(os.path.join(GEN, *main_pkg.split("."), "R.java"))
    open(stamp_file, "w").write(stamp)


if __name__ == "__main__":
    main()
