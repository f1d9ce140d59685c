#!/usr/bin/env bash
# Puts the AAR libraries' classes on the class path and makes R and the resources apk with Debian's aapt.
# Usage: android-res.sh <target dir> <project dir> <framework-res.apk>
set -euo pipefail
target=$1 base=$2 framework=$3
app_pkg=com.bririvik.ztht
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt"

# aapt (v1) rejects a few forms that the libraries write for aapt2
fix_res() {
  local res=$1
  find "$res" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

unpack() { # $1 aar, $2 classes dir
  local aar=$1 name dir
  name=$(basename "$aar" .aar); dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -d "$dir/res" ] && fix_res "$dir/res"
    touch "$dir/.done"
  fi
  if [ ! -f "$2/.aar-$name" ]; then
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" || true
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" || true; done
    touch "$2/.aar-$name"
  fi
  echo "$dir"
}

main_aars=$(tr ':' '\n' < "$target/aars-main.txt" | grep . || true)
all_aars=$(tr ':' '\n' < "$target/aars-all.txt" | grep . || true)
res_args=() lib_dirs=()
for aar in $all_aars; do
  if grep -qxF "$aar" <<<"$main_aars"; then dir=$(unpack "$aar" "$target/classes"); else dir=$(unpack "$aar" "$target/test-classes"); fi
  lib_dirs+=("$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
stamp="$target/aapt.stamp"
if [ -f "$stamp" ] && [ -z "$(find "$base/src/main/res" "${assets[@]:1}" "$base/src/main/AndroidManifest.xml" -newer "$stamp" | head -1)" ]; then exit 0; fi
gen="$target/generated-sources/aapt"
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 29 \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --output-text-symbols "$target" -F "$target/resources.ap_"
app_r="$gen/${app_pkg//.//}/R.java"
sed -i -E 's/public static final class/public static class/' "$app_r"

# one small R per library package; its nested classes extend the app's R
for dir in "${lib_dirs[@]}"; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] || continue
  out="$gen/${pkg//.//}/R.java"; [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $(awk '{print $2}' "$dir/R.txt" | sort -u); do
      echo "  public static final class $t extends $app_pkg.R.$t {}"
    done; echo "}"; } > "$out"
done
touch "$stamp"
