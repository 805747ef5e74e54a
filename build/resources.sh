#!/usr/bin/env bash
# Unpacks the aars, compiles the app's and the libraries' resources with Debian's aapt (R classes + resource apk),
# and writes the Robolectric config that points at them.
set -euo pipefail
T=target
AARS=$T/aars; X=$T/aar; RDIR=$T/generated-sources/r; IDS=$T/ids/res
mkdir -p $X $RDIR $IDS/values $T/classes $T/test-classes/com/android/tools
FW=/usr/share/android-framework-res/framework-res.apk
resdirs=(); pkgs=()
for a in $AARS/*.aar; do
  n=$(basename "$a" .aar); d=$X/$n
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d $T/classes -x 'META-INF/*'
      unzip -qo "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true   # top-level Kotlin functions
    done
    # aapt2-only forms → aapt 1 forms with the same meaning
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
# aapt 1 rejects @id/x before its @+id/x: declare every @+id once
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "${X}"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u \
    | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > $IDS/values/ids.xml
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^tv.cybenex.cybenex$' | paste -sd: -)
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "${resdirs[@]}" -S $IDS -A src/main/assets \
  --extra-packages "$extra" -J $RDIR -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=tv.cybenex.cybenex
P
