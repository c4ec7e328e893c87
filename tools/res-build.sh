#!/usr/bin/env bash
# Compile app + AAR resources with Debian's aapt (v1) and wire them up for Robolectric.
# usage: res-build.sh <basedir> <targetdir> <framework-res.apk> <android-all.jar>
# in : <basedir>/src/main/{AndroidManifest.xml,res,assets}, <target>/aar/** (unpacked AARs)
# out: <target>/generated-sources/r/**/R.java      (app package + one per library package)
#      <target>/res/resources.ap_, R.txt, AndroidManifest.xml (merged = the app's)
#      <target>/classes/**                          (classes of every AAR: classes.jar, libs/*.jar)
#      <target>/test-classes/com/android/tools/test_config.properties
set -euo pipefail
base=$(cd "$1" && pwd); target=$2; fw=${3:-/usr/share/android-framework-res/framework-res.apk}; aa=$4
mkdir -p "$target"; target=$(cd "$target" && pwd)
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install -y android-framework-res" >&2; exit 1; }

# android: resources newer than API 29 (android:attr/lStar, android:color/system_*): extra -I package
bash "$base/tools/make-android-stub.sh" "$aa" "$fw" "$target/android-stub"

aars=$target/aar gen=$target/generated-sources/r out=$target/res
rm -rf "$gen" "$out"; mkdir -p "$gen" "$out/aapt-r" "$target/classes" "$target/test-classes/com/android/tools"

# unzip each AAR copied by maven-dependency-plugin next to itself (once per version)
mapfile -t aarfiles < <(find "$aars" -name '*.aar' 2>/dev/null | sort)
libs=()
for a in "${aarfiles[@]}"; do
  d=${a%.aar}
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"; rm -rf "$d/jni" "$d/prefab" "$d/lint.jar"
    [ -d "$d/res" ] && python3 "$base/tools/res-fixup.py" "$d/res"
    touch "$d/.done"
  fi
  libs+=("$d")
done

# 1. library classes onto the class path: into target/classes (javac, kotlinc, surefire, exec all see it)
for d in "${libs[@]}"; do
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"
  done
done

# 2. resources: app res first (wins), then library res dirs as overlays.
# aapt v1 wants attr at type 0x01; if public.xml pins another type there (anim=0x7f01.... in code
# built by aapt2), compile with that type parked at a free id P and swap 01<->P afterwards.
rm -rf "$target/app-res"; cp -r "$base/src/main/res" "$target/app-res"
mapfile -t pubs < <(find "$target/app-res" -path '*/values*/public.xml')
park=$( [ ${#pubs[@]} -gt 0 ] && python3 "$base/tools/retype.py" plan "${pubs[@]}" || true)
[ -n "$park" ] && python3 "$base/tools/retype.py" text 01 "$park" "${pubs[@]}"
res_args=(-S "$target/app-res")
rdefs=()
for d in "${libs[@]}"; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -s "$d/R.txt" ] && rdefs+=("$p=$d/R.txt")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
done

cp "$base/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
asset_args=(); [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$out/AndroidManifest.xml" -I "$fw" -I "$target/android-stub/android-stub.apk" \
  "${res_args[@]}" "${asset_args[@]}" \
  -m -J "$out/aapt-r" --output-text-symbols "$out" -F "$out/resources.ap_" > "$out/aapt.log" 2>&1 ||
  { grep -v '^ResourceType W\|^warning: Package not found' "$out/aapt.log" >&2; exit 1; }
# the ResourceType W ... lines (thousands): the stub and framework-res both define 'android'; harmless

if [ -n "$park" ]; then
  python3 "$base/tools/retype.py" apk 01 "$park" "$out/resources.ap_"
  python3 "$base/tools/retype.py" text 01 "$park" "$out/R.txt"
  echo "res-build: type ids 0x01 <-> 0x$park swapped (attr now 0x7f$park....)"
fi

# R.java: app package = all symbols; each library package = its own symbols (its AAR's R.txt)
# and each package listed in build/r-packages.txt = the app's own symbols
extra=(); [ -f "$base/build/r-packages.txt" ] && mapfile -t extra < <(sed -n 's/^\([a-z][a-zA-Z0-9_.]*\)$/+\1/p' "$base/build/r-packages.txt")
python3 "$base/tools/r-classes.py" "$out/R.txt" "$gen" "$app_pkg" "${rdefs[@]}" "${extra[@]}"

# 3. Robolectric (binary resources mode) reads this from the test class path
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$out/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
EOF
echo "res-build: ${#libs[@]} AARs, $(find "$gen" -name R.java | wc -l) R.java, $(stat -c %s "$out/resources.ap_") bytes apk"
