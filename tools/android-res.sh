#!/usr/bin/env bash
# Android part of the Maven build, run by exec-maven-plugin at generate-sources:
#   tools/android-res.sh <project basedir> <project build directory>
# 1. unzips every AAR that maven-dependency-plugin copied to <build>/aars/{main,test}/*.aar into a folder of its own
# 2. puts the AARs' classes on Maven's class paths: classes.jar + libs/*.jar are unzipped into
#    <build>/classes (main AARs: compile and test class path) and <build>/test-classes (test-only AARs)
# 3. runs Debian's aapt (v1) over src/main/res + the AARs' res/:
#    <build>/generated-sources/r/**/R.java  (app package + the package of every AAR with an R.txt)
#    <build>/resources.ap_                 (binary manifest, resources.arsc, res/: what Robolectric loads)
set -euo pipefail
base=$1
out=$2
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$fw" ] || { echo "$fw not found: apt-get install -y android-framework-res" >&2; exit 1; }

explode() {   # explode <aar dir> <classes dest>
  local aar d j
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
explode "$out/aars/main" "$out/classes"
explode "$out/aars/test" "$out/test-classes"

args=(package -f -m --auto-add-overlay
      -M "$base/src/main/AndroidManifest.xml"
      -I "$fw"
      -J "$out/generated-sources/r"
      -F "$out/resources.ap_"
      -S "$base/src/main/res")            # the first -S wins over the later (library) ones
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
pkgs=()
for d in "$out"/aars/main/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -n1 | cut -d'"' -f2)")
  fi
done
[ ${#pkgs[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")

rm -rf "$out/generated-sources/r" && mkdir -p "$out/generated-sources/r"
echo "aapt ${args[*]}"
aapt "${args[@]}"
# the app writes its own Manifest.permission class (src/main/java/.../Manifest.java): drop aapt's copy
rm -f "$out/generated-sources/r/cn/dranevex/fso/crediteasemanager/Manifest.java"
