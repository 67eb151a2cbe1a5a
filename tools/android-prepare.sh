#!/usr/bin/env bash
# usage: android-prepare.sh <src/main> <aar-dir> <classes-dir> <test-classes-dir> <framework-res.apk> <r-java-dir> <out.ap_>
set -euo pipefail
main="$1"; aars="$2"; classes="$3"; testclasses="$4"; framework="$5"; gen="$6"; apk="$7"
for tool in aapt unzip; do command -v "$tool" >/dev/null || { echo "$tool missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$framework" ] || { echo "missing $framework: apt-get install android-framework-res" >&2; exit 1; }
unpack() { # <aar files dir> <class output dir>; prints the unpacked dirs
  local from="$1" to="$2" aar dir; mkdir -p "$to"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$aars/unpacked/$(basename "$aar" .aar)"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$to"; fi; done
    if [ -d "$dir/res" ]; then   # aapt v1 does not know <id name="x"/>
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    fi
    echo "$dir"
  done
  rm -f "$to/META-INF/MANIFEST.MF"
}
rm -rf "$aars/unpacked"
main_libs=$(unpack "$aars/main" "$classes"); unpack "$aars/test" "$testclasses" >/dev/null
args=(package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -I "$framework" -J "$gen" -F "$apk")
[ -d "$main/res" ] && args+=(-S "$main/res")        # first -S wins: the app's res before the libraries'
[ -d "$main/assets" ] && args+=(-A "$main/assets")
extra=()
while IFS= read -r lib; do
  [ -n "$lib" ] || continue
  if [ -d "$lib/res" ] && [ -n "$(find "$lib/res" -type f -print -quit)" ]; then args+=(-S "$lib/res"); fi
  if [ -s "$lib/R.txt" ]; then                       # like AGP: an R class for every AAR with a non-empty R.txt
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n1); [ -n "$pkg" ] && extra+=("$pkg")
  fi
done <<< "$main_libs"
[ ${#extra[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")")
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
echo "aapt ${args[*]}"; aapt "${args[@]}"
