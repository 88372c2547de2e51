#!/usr/bin/env bash
# Part of the build (run by Maven in its initialize phase): unpacks the Android libraries that
# Maven copied to target/android/libs (AARs and the ViewPagerIndicator apklib), puts the AARs'
# classes into target/classes, and runs aapt once over the app's res and every library's res to
# write R (target/android/r) and target/resources.ap_.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
android=$target/android
mkdir -p "$android/aar" "$android/apklib" "$android/r" "$target/classes"
res=() pkgs=()
for lib in "$android"/libs/*.aar "$android"/libs/*.apklib; do
  name=$(basename "$lib"); name=${name%.*}
  case $lib in *.aar) dir=$android/aar/$name ;; *) dir=$android/apklib/$name ;; esac
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$lib" -d "$dir"; touch "$dir/.unpacked"
    # IcsLinearLayout's private hasDividerBeforeChildAt clashes with the one that newer
    # android.widget.LinearLayout declares: give the library's own method its own name
    if [ -d "$dir/src" ]; then
      find "$dir/src" -name IcsLinearLayout.java -exec sed -i 's/hasDividerBeforeChildAt/icsHasDividerBeforeChildAt/g' {} +
    fi
  fi
  # an apklib's libs/ holds an old support-v4 jar, which would overwrite the support library 28
  jars=(); case $lib in *.aar) jars=("$dir"/classes.jar "$dir"/libs/*.jar) ;; esac
  for jar in "${jars[@]}"; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$android/r" -F "$target/resources.ap_" --extra-packages "$extra"
