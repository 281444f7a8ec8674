#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (run by pom.xml in generate-sources):
# Arguments: the project folder and the build folder (target/ by default).
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aars, puts its classes
#     on the class path (target/classes) and keeps its res/ for aapt;
#  2. compiles src/main/res with Debian's aapt into R classes and a resource APK;
#  3. writes Robolectric's test_config.properties;
#  4. copies src/main/java minus the files listed in build/excluded.txt to target/src,
#     the folder both compilers read.
set -euo pipefail
base=$(cd "$1" && pwd)
target=$(mkdir -p "${2:-$base/target}" && cd "${2:-$base/target}" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
resdirs=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # META-INF stays out except the Kotlin module files, which Kotlin needs to find top-level functions
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
      unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
    done
    # aapt v1 rejects <id name="x"/> in values files
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  # test-only AARs (androidx.test) bring no resources the app links against
  case "$name" in monitor-*|core-1.7.0) continue ;; esac
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && packages+=("$pkg")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resdirs[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=me.melmera.batterymaster
EOF

rm -rf "$target/src"
cp -r "$base/src/main/java" "$target/src"
grep -v '^\s*\(#\|$\)' "$base/build/excluded.txt" | while read -r path; do
  rm -rf "$target/src/$path"
done
