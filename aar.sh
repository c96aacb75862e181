#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to TARGET/aar-files: classes.jar and
# libs/*.jar go into TARGET/classes (the compile and test class paths, with their Kotlin module
# files); res/, the manifest and R.txt stay in TARGET/aar/NAME for aapt.
set -euo pipefail
t=$1
# aar.sh TARGET kotlin: copy what kotlinc wrote to TARGET/kotlin-classes into TARGET/classes
if [ "${2:-}" = kotlin ]; then
  [ -d "$t/kotlin-classes" ] && mkdir -p "$t/classes" && cp -r "$t/kotlin-classes/." "$t/classes/"
  exit 0
fi
[ -d "$t/aar-files" ] || exit 0
mkdir -p "$t/classes" "$t/aar"
for f in "$t"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d=$t/aar/$n
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d" && mkdir -p "$d"
  unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -n "$j" -d "$t/classes" -x 'META-INF/*' 'module-info.class' >/dev/null 2>&1 || true
    # Kotlin finds a library's top-level functions through its module file
    [ -f "$j" ] && unzip -q -n "$j" 'META-INF/*.kotlin_module' -d "$t/classes" >/dev/null 2>&1 || true
  done
done
exit 0
